/*
 * Receives one result of an announcement request and publishes it on TodayViewModel: the loading
 * flag is cleared first, then either the channel list goes to announcements or, when no data
 * arrived, the wrapper's error goes to announcementMeta.
 */
package whiz.dpu.uspark_pro_android.presentation.today;

import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import unnamed.AnnouncementChannel;
import unnamed.DataWrapper;

final class AnnouncementObserver implements Observer<DataWrapper<List<AnnouncementChannel>>> {
    final TodayViewModel viewModel;
    final boolean refresh;

    AnnouncementObserver(TodayViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public final void onChanged(final DataWrapper<List<AnnouncementChannel>> it) {
        // Cleared before anything else, so the flag drops on success and on failure alike.
        viewModel.loadingState.announcementLoading.setValue(false);
        List announcementChannel = it != null ? (List) it.data : null;
        if (announcementChannel != null) {
            viewModel.announcements.setValue(announcementChannel);
        } else {
            new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    viewModel.announcementMeta.setValue(it != null ? it.error : null);
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }
}
