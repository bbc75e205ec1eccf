/*
 * Stores and reads the announcement channel list under one fixed Storo key; each setItems replaces
 * the whole stored list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import st.lowlevel.storo.Storo;

/**
 * ListStore of the announcement channels, kept in Storo.
 */
public final class InstructorAnnouncementStorage implements ListStore {
    private static final String KEY_CHANNELS = "instructor_announcement_channels";

    @Override
    public final List<AnnouncementChannel> getItems() {
        // The TypeToken keeps the element type, so the list comes back as AnnouncementChannel
        // objects rather than untyped maps.
        return Storo.<List<AnnouncementChannel>>get(KEY_CHANNELS, new TypeToken<List<AnnouncementChannel>>() {}.getType()).execute();
    }

    @Override
    public final void setItems(List<AnnouncementChannel> items) {
        Storo.put(KEY_CHANNELS, items).execute();
    }
}
