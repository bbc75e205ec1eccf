/*
 * Keeps the state of one announcement's detail screen as LiveData: a loading flag, the fetched
 * announcement and the fetch error. A load call raises the flag and registers an
 * AnnouncementFetchCallback on the repository's result. That callback lowers the flag and hands
 * the announcement to this model, or hands the error through DetailUpdater. The repository is not
 * assigned in this class, and a load does nothing until it is set.
 */
package whiz.dpu.uspark_pro_android.presentation.announcement;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Announcement;
import unnamed.ApiErrorResponse;
import unnamed.ItemRepository;

public final class AnnouncementDetailViewModel extends ViewModel {
    /**
     * While this is null, loadAnnouncementDetail returns without touching any LiveData, so the
     * loading flag never turns on.
     */
    ItemRepository repository;
    final AnnouncementDetailViewModel.State state = new AnnouncementDetailViewModel.State(new MutableLiveData<>());
    final MutableLiveData<Announcement> announcement = new MutableLiveData<>();
    /**
     * Despite its name, this receives the error of a fetch that produced no announcement, written
     * by DetailUpdater. It is null when the whole response was null.
     */
    final MutableLiveData<ApiErrorResponse> announcementDetail = new MutableLiveData<>();

    /**
     * Raises the loading flag and observes the announcement of this id; the callback clears the
     * flag and publishes the announcement or the error.
     */
    public final void loadAnnouncementDetail(long id) {
        ItemRepository repository = this.repository;
        if (repository != null) {
            this.state.announcementLoading.setValue(true);
            // observeForever binds the observer to no lifecycle owner, so it gets every later
            // emission of this LiveData, not just the first.
            repository.getById(id).observeForever(new AnnouncementFetchCallback(this, id));
        }
    }

    public static final class State {
        final MutableLiveData<Boolean> announcementLoading;

        public State(MutableLiveData<Boolean> announcementLoading) {
            Intrinsics.checkParameterIsNotNull(announcementLoading, "announcementLoading");

            this.announcementLoading = announcementLoading;
        }

        @Override
        public final String toString() {
            return "State(announcementLoading=" + this.announcementLoading + ")";
        }

        @Override
        public final int hashCode() {
            MutableLiveData<Boolean> loading = this.announcementLoading;
            return loading != null ? loading.hashCode() : 0;
        }

        /**
         * Equality and hash depend only on the flag's LiveData object, so two States match when
         * they hold the same instance.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AnnouncementDetailViewModel.State) {
                    AnnouncementDetailViewModel.State other = (AnnouncementDetailViewModel.State) o;
                    if (Intrinsics.areEqual(this.announcementLoading, other.announcementLoading)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
