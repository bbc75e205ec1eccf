/*
 * Loads the academic calendar through a ListRepository and fans each result out to LiveData
 * fields: the refreshing flag, the raw wrapped result, the calendar list on success and the error
 * otherwise. buildListItems then turns a received list into adapter rows.
 */
package whiz.dpu.uspark_pro_android.presentation.academic_calendar;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AcademicCalendar;
import unnamed.ApiErrorResponse;
import unnamed.CalendarAdapter;
import unnamed.DataWrapper;
import unnamed.ListRepository;

/**
 * The whole academic calendar (GET v1/instructors/calendars, cache then network): publishes the
 * result for the update label, the refreshing flag, the months and the error of a failed load.
 */
public final class AcademicCalendarViewModel extends ViewModel {
    /**
     * State pairs the raw wrapped result with the refreshing flag; the screen observes these
     * separately from calendars and error.
     */
    final State state = new State(new MutableLiveData<>(), new MutableLiveData<>());
    final MutableLiveData<List<AcademicCalendar>> calendars = new MutableLiveData<>();
    final MutableLiveData<ApiErrorResponse> error = new MutableLiveData<>();
    /**
     * Must be assigned before loadCalendars; while it is null the call does nothing and no flag is
     * set.
     */
    ListRepository calendarRepository;

    public final void loadCalendars(boolean force) {
        ListRepository repository = this.calendarRepository;
        if (repository != null) {
            this.state.refreshing.setValue(true);
            // Each emission clears the refreshing flag first, so when the cache answers before the
            // network, the flag is already off after the cached result.
            repository.getItems(force).observeForever(result -> {
                this.state.refreshing.setValue(false);
                this.state.data.setValue(result);
                if (result != null && result.data != null) {
                    this.calendars.setValue(result.data);
                } else {
                    // A null result publishes a null error, so error observers must tolerate null.
                    this.error.setValue(result != null ? result.error : null);
                }
            });
        }
    }

    /**
     * One month item per calendar month, in the order received.
     */
    public final List<CalendarAdapter.Item> buildListItems(List<AcademicCalendar> calendars) {
        List<CalendarAdapter.Item> items = new ArrayList<>();
        for (AcademicCalendar calendar : calendars) {
            items.add(new CalendarAdapter.MonthItem(calendar));
        }
        return items;
    }

    public static final class State {
        final MutableLiveData<DataWrapper<List<AcademicCalendar>>> data;
        final MutableLiveData<Boolean> refreshing;

        public State(MutableLiveData<DataWrapper<List<AcademicCalendar>>> data, MutableLiveData<Boolean> refreshing) {
            this.data = data;
            this.refreshing = refreshing;
        }
    }
}
