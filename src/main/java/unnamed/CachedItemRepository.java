/*
 * Serves the academic calendar from ItemStore and AcademicCalendarApi through CalendarsLiveData,
 * whose today flag picks the store slot and the endpoint together. All work starts in that
 * LiveData's constructor: it reads the cache, emits it tagged CACHE, and subscribes to the network
 * call when required. A parsed network list is written back to the store before the result is
 * emitted tagged NETWORK. The store's sync time supplies the time of the full calendar; today's
 * events report the current time.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.Single;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The academic calendar, cache then network: each call builds a LiveData that emits the cached
 * list (if any), then fetches when forced or when nothing is cached.
 */
public final class CachedItemRepository implements ListRepository {
    final ItemStore localSource;
    final AcademicCalendarApi remoteSource;

    public CachedItemRepository(ItemStore localSource, AcademicCalendarApi remoteSource) {
        Intrinsics.checkParameterIsNotNull(localSource, "localSource");
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * The whole academic calendar (GET v1/instructors/calendars), kept as the synced items.
     */
    @Override
    public final LiveData<DataWrapper<List<AcademicCalendar>>> getItems(boolean forceRefresh) {
        return (LiveData) new CalendarsLiveData(this, forceRefresh, false);
    }

    /**
     * Today's calendar events (GET v1/instructors/calendars/today), kept as the today items.
     */
    @Override
    public final LiveData<DataWrapper<List<AcademicCalendar>>> getTodayItems(boolean forceRefresh) {
        return (LiveData) new CalendarsLiveData(this, forceRefresh, true);
    }

    public static final class CalendarsLiveData extends LiveData<DataWrapper<? extends List<? extends AcademicCalendar>>> {
        final CachedItemRepository repository;
        final boolean forceRefresh;
        final boolean today;

        CalendarsLiveData(CachedItemRepository repository, boolean forceRefresh, boolean today) {
            this.repository = repository;
            this.forceRefresh = forceRefresh;
            this.today = today;
            List<AcademicCalendar> cacheResponse = today ? repository.localSource.getTodayItems() : repository.localSource.getSyncedItems();
            if (cacheResponse != null) {
                // setValue must run on the main thread. It is called here before any observer
                // attaches; LiveData then hands this latest value to observers when they start.
                setValue(new DataWrapper(cacheResponse, null, null, savedAt(), forceRefresh, DataSource.CACHE, 4));
            }
            // With forceRefresh false and a cached list, only the cache is emitted. With
            // forceRefresh true, the cache is emitted and then the network result. With nothing
            // cached, the network is fetched in either case.
            if (forceRefresh || cacheResponse == null) {
                Single<ApiResponse> call = today ? repository.remoteSource.fetchTodayCalendars() : repository.remoteSource.fetchCalendars();
                call.subscribe(apiResponse -> {
                    String body = apiResponse.body;
                    List<AcademicCalendar> remoteResponse = null;
                    if (body != null) {
                        try {
                            // Dates are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, and
                            // StringAdapterFactory is registered. Any exception while parsing
                            // leaves remoteResponse null rather than failing the subscription.
                            AcademicCalendar[] calendars = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
                                    .fromJson(body, AcademicCalendar[].class);
                            if (calendars != null) {
                                remoteResponse = new ArrayList<>(ArraysKt.asList(calendars));
                            }
                        } catch (Exception e) {
                            remoteResponse = null;
                        }
                    }
                    // Only a parsed list overwrites the store; a null body or a failed parse keeps
                    // the old cache.
                    if (remoteResponse != null) {
                        if (today) {
                            repository.localSource.setTodayItems(remoteResponse);
                        } else {
                            repository.localSource.setSyncedItems(remoteResponse);
                        }
                    }
                    // This is emitted even when remoteResponse is null, carrying
                    // apiResponse.error. savedAt runs after the save above, so a successful full
                    // sync reports the time that was just written.
                    setValue(new DataWrapper(remoteResponse, apiResponse.error, null, savedAt(), forceRefresh, DataSource.NETWORK, 4));
                }, throwable -> {
                });
            }
        }

        /** The sync time of the whole calendar; today's events keep no time, so now. */
        private Date savedAt() {
            return today ? new Date() : repository.localSource.getLastSyncedAt();
        }
    }
}
