package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import st.lowlevel.storo.Storo;

/**
 * ItemStore kept in Storo: the today items are today's calendar events, the synced items the
 * whole academic calendar, saved with its sync time (now when it was never synced, since a result's
 * time must not be null).
 */
public final class AcademicCalendarStorage implements ItemStore {
    private static final String KEY_TODAY = "academic_calendar_today";
    private static final String KEY_SYNCED = "academic_calendar";
    /**
     * The sync time is kept as epoch milliseconds under its own key. Only setSyncedItems writes
     * it, so today items never carry a time.
     */
    private static final String KEY_SYNCED_AT = "academic_calendar_saved_at";

    @Override
    public final List<AcademicCalendar> getTodayItems() {
        return Storo.<List<AcademicCalendar>>get(KEY_TODAY, new TypeToken<List<AcademicCalendar>>() {}.getType()).execute();
    }

    @Override
    public final void setTodayItems(List<AcademicCalendar> items) {
        Storo.put(KEY_TODAY, items).execute();
    }

    @Override
    public final Date getLastSyncedAt() {
        Long time = Storo.get(KEY_SYNCED_AT, Long.class).execute();
        // A missing time reads as now, never null, so a calendar that was never synced looks
        // freshly synced.
        return time != null ? new Date(time) : new Date();
    }

    @Override
    public final void setSyncedItems(List<AcademicCalendar> items) {
        Storo.put(KEY_SYNCED, items).execute();
        // Written after the items, so a stored time always follows a save of the synced list.
        Storo.put(KEY_SYNCED_AT, System.currentTimeMillis()).execute();
    }

    @Override
    public final List<AcademicCalendar> getSyncedItems() {
        return Storo.<List<AcademicCalendar>>get(KEY_SYNCED, new TypeToken<List<AcademicCalendar>>() {}.getType()).execute();
    }
}
