/*
 * Holds the Today screen's state for three independent loads: today's calendar events, the current
 * semester's class schedule and the announcement channels. Each load method raises its own flag in
 * LoadingState and subscribes a matching observer to the repository's LiveData. That observer
 * lowers the flag and writes either the data or the error information into this view model's
 * LiveData fields. Repositories are public fields set from outside, and a load made while its
 * repository is null does nothing, not even raising the flag.
 */
package whiz.dpu.uspark_pro_android.presentation.today;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.AcademicCalendar;
import unnamed.AnnouncementChannel;
import unnamed.ApiErrorResponse;
import unnamed.EnrollmentSemester;
import unnamed.ItemRepository;
import unnamed.ListRepository;
import unnamed.SettingsDataSource;

public final class TodayViewModel extends ViewModel {
    public final LoadingState loadingState;
    public final MutableLiveData<List<AcademicCalendar>> todayEvents;
    /**
     * Set by TodayEventObserver to the error status code of a failed event load, or null.
     */
    public final MutableLiveData<Integer> todayEventCount;
    public final MutableLiveData<List<AnnouncementChannel>> announcements;
    /**
     * Set to the whole ApiErrorResponse when an announcement load returns no data.
     */
    public final MutableLiveData<ApiErrorResponse> announcementMeta;
    public final MutableLiveData<EnrollmentSemester> classSchedule;
    public final MutableLiveData<Integer> classScheduleCount;
    public ListRepository eventRepository;
    public ItemRepository announcementRepository;
    public SettingsDataSource classScheduleRepository;

    public TodayViewModel() {
        todayEvents = new MutableLiveData<>();
        todayEventCount = new MutableLiveData<>();
        announcements = new MutableLiveData<>();
        announcementMeta = new MutableLiveData<>();
        classSchedule = new MutableLiveData<>();
        classScheduleCount = new MutableLiveData<>();
        loadingState = new LoadingState(new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>(), new MutableLiveData<Boolean>());
    }

    public final void loadTodayEvents(boolean refresh) {
        ListRepository it = eventRepository;
        if (it != null) {
            loadingState.todayEventLoading.setValue(true);
            // observeForever ties the observer to no lifecycle, so it receives every value the
            // returned LiveData emits; each call registers a new observer instance.
            it.getTodayItems(refresh).observeForever(new TodayEventObserver(this, refresh));
        }
    }

    public final void loadClassSchedule(boolean refresh) {
        SettingsDataSource it = classScheduleRepository;
        if (it != null) {
            loadingState.classScheduleLoading.setValue(true);
            it.observeCurrentSemester(refresh).observeForever(new ClassScheduleObserver(this, refresh));
        }
    }

    public final void loadAnnouncements(boolean refresh) {
        ItemRepository it = announcementRepository;
        if (it != null) {
            loadingState.announcementLoading.setValue(true);
            it.getList(refresh).observeForever(new AnnouncementObserver(this, refresh));
        }
    }

    /**
     * Groups one Boolean flag per load; the constructor takes them in event, schedule,
     * announcement order, which differs from the field order.
     */
    public static final class LoadingState {
        public final MutableLiveData<Boolean> announcementLoading;
        public final MutableLiveData<Boolean> classScheduleLoading;
        public final MutableLiveData<Boolean> todayEventLoading;

        public LoadingState(MutableLiveData<Boolean> todayEventLoading, MutableLiveData<Boolean> classScheduleLoading, MutableLiveData<Boolean> announcementLoading) {
            Intrinsics.checkParameterIsNotNull(todayEventLoading, "todayEventLoading");
            Intrinsics.checkParameterIsNotNull(classScheduleLoading, "classScheduleLoading");
            Intrinsics.checkParameterIsNotNull(announcementLoading, "announcementLoading");
            this.todayEventLoading = todayEventLoading;
            this.classScheduleLoading = classScheduleLoading;
            this.announcementLoading = announcementLoading;
        }

        @Override
        public final boolean equals(Object obj) {
            // Two states are equal only when all three holders match pairwise through
            // Intrinsics.areEqual, which also treats two nulls as equal.
            return this == obj || ((obj instanceof LoadingState) && Intrinsics.areEqual((Object) this.todayEventLoading, (Object) ((LoadingState) obj).todayEventLoading) && Intrinsics.areEqual((Object) this.classScheduleLoading, (Object) ((LoadingState) obj).classScheduleLoading) && Intrinsics.areEqual((Object) this.announcementLoading, (Object) ((LoadingState) obj).announcementLoading));
        }

        @Override
        public final int hashCode() {
            // Combines the three hashes with multiplier 31, a null holder counting as 0: with
            // hashes a, b and c the result is (a*31 + b)*31 + c.
            return ((((this.todayEventLoading != null ? this.todayEventLoading.hashCode() : 0) * 31) + (this.classScheduleLoading != null ? this.classScheduleLoading.hashCode() : 0)) * 31) + (this.announcementLoading != null ? this.announcementLoading.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(todayEventLoading=" + this.todayEventLoading + ", classScheduleLoading=" + this.classScheduleLoading + ", announcementLoading=" + this.announcementLoading + ")";
        }
    }
}
