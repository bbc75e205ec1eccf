/*
 * Declares LiveData lookups of one announcement by id and of the channel list.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface ItemRepository {
    LiveData<DataWrapper<Announcement>> getById(long id);

    LiveData<DataWrapper<List<AnnouncementChannel>>> getList(boolean forceRefresh);
}
