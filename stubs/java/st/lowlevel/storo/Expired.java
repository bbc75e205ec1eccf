package st.lowlevel.storo;

import com.google.gson.JsonObject;

import st.lowlevel.storo.model.BaseMethod;

/**
 * Stand-in for Storo's Expired: {@code execute()} is true when the entry's expiry time has passed,
 * false when it has not (or it never expires), and null when there is no entry.
 */
public class Expired extends BaseMethod<Boolean> {

    private final String key;

    Expired(String key) {
        this.key = key;
    }

    @Override
    public Boolean execute() {
        JsonObject entry = Storo.internalGetEntry(key);
        if (entry == null) {
            return null;
        }
        return Storo.isExpired(entry);
    }
}
