/*
 * Handles each emission of the repository's LiveData for one load. It first lowers the loading
 * flag, then publishes a non-null announcement, or delegates the error to DetailUpdater.
 */
package whiz.dpu.uspark_pro_android.presentation.announcement;

import android.arch.lifecycle.Observer;

import unnamed.Announcement;
import unnamed.DataWrapper;

final class AnnouncementFetchCallback implements Observer<DataWrapper<Announcement>> {
    final AnnouncementDetailViewModel viewModel;
    final long id;

    @Override
    public final void onChanged(DataWrapper<Announcement> response) {
        this.viewModel.state.announcementLoading.setValue(false);
        Announcement announcement;
        if (response != null) {
            announcement = response.data;
        } else {
            announcement = null;
        }

        // Null data counts as failure even when the wrapper carries no error, so the error
        // LiveData may receive null.
        if (announcement != null) {
            this.viewModel.announcement.setValue(announcement);
        } else {
            (new DetailUpdater(this, response)).invoke();
        }

    }

    AnnouncementFetchCallback(AnnouncementDetailViewModel viewModel, long id) {
        this.viewModel = viewModel;
        this.id = id;
    }
}
