package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

/**
 * A class's attendance: summary, sessions with their members, and check-in updates.
 */
public interface ItemDataSource {
    /** The class's attendance summary with its checked sessions. */
    LiveData<DataWrapper<User>> observeItemDetails(long itemId, boolean networkPreferred);

    /** The members of the class's current session. */
    LiveData<DataWrapper<Group>> observeItem(long itemId);

    /** The members of one session. */
    LiveData<DataWrapper<Group>> observeItemInGroup(long itemId, long groupId);

    /** Sends the members' check-in for the current session. */
    LiveData<DataWrapper<String>> sendItemBatch(long itemId, List<Member> members);

    /** Sends the members' check-in for one session. */
    LiveData<DataWrapper<String>> sendItemUpdate(long itemId, long groupId, List<Member> members);

    /** Per-member attendance totals of the class. */
    LiveData<DataWrapper<List<Member>>> observeItemList(long readingTypeId, boolean networkPreferred);
}
