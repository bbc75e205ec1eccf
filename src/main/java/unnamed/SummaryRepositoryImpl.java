package unnamed;

import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * This is an implementation of the repository.
 */
public final class SummaryRepositoryImpl implements SummaryRepository {

    /**
     * Network source for all three summary streams. The constructor rejects a null value, so later
     * dereferences of this field assume it is set.
     */
    final ClassApi resourceApi;

    public SummaryRepositoryImpl(ClassApi remoteSource) {
        super();
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.resourceApi = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<AuthResult>> getSummary() {
        // Each call builds a new LiveData that starts its own request in its constructor. Two
        // observers asking twice cause two fetches.
        return (LiveData) new ProfileLiveData(this);
    }

    @Override
    public final LiveData<DataWrapper<Settings>> getDetails() {
        return (LiveData) new SettingsLiveData(this);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> getStatusSummary() {
        return (LiveData) new ItemLiveData(this);
    }

    /**
     * Emits one wrapper per response from fetchClassMembers. A status code of 200 yields a
     * non-null ApiError payload, and any other code yields a null payload alongside the response
     * error. Subscriber errors are swallowed, so a failed request emits nothing.
     */
    public static final class ItemLiveData extends LiveData<DataWrapper<? extends ApiError>> {

        final SummaryRepositoryImpl summaryRepository;

        ItemLiveData(SummaryRepositoryImpl summaryRepository) {
            super();

            this.summaryRepository = summaryRepository;
            summaryRepository.resourceApi.fetchClassMembers()
                .subscribe(tomFetchResponse -> {

                    // statusCode is read before the null check on tomFetchResponse in the next
                    // argument, so a null response throws here and the null guard never helps.
                    DataWrapper<ApiError> data = new DataWrapper<>(
                            tomFetchResponse.statusCode == 200 ? new ApiError(true, null, 2) : null,
                            tomFetchResponse != null ? tomFetchResponse.error : null,
                            null,
                            new Date(),
                            true,
                            DataSource.NETWORK, 4);

                    publish(this, data);
                }, throwable -> {
                });
        }

        public static final void publish(ItemLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    public static final class ProfileLiveData extends LiveData<DataWrapper<? extends AuthResult>> {

        final SummaryRepositoryImpl summaryRepository;

        ProfileLiveData(SummaryRepositoryImpl summaryRepository) {
            super();
            this.summaryRepository = summaryRepository;

            summaryRepository.resourceApi.fetchClasses()
                .subscribe(tomFetchResponse -> {
                    // A null body skips parsing and publishes a null result with the response
                    // error, so observers must treat a null payload as no data rather than as a
                    // failure.
                    String body = tomFetchResponse.body;
                    AuthResult tomFetchResult = null;
                    if (body != null) {
                        Object parsed = null;
                        try {
                            // The date pattern has no zone designator, so timestamps are parsed in
                            // the device's default time zone.
                            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            parsed = gsonBuilder.create().fromJson(body, AuthResult.class);
                        } catch (Exception e) {
                            // a malformed body leaves the result null
                        }
                        // parsed stays null when fromJson throws, so a malformed body publishes
                        // the same shape as a missing one.
                        tomFetchResult = (AuthResult) parsed;
                    }

                    DataWrapper<AuthResult> settingsDataWrapper = new DataWrapper<>(
                            tomFetchResult,
                            tomFetchResponse.error,
                            null,
                            new Date(),
                            true,
                            DataSource.NETWORK, 4);

                    publish(this, settingsDataWrapper);
                }, throwable -> {
                });
        }

        public static final void publish(ProfileLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    public static final class SettingsLiveData extends LiveData<DataWrapper<? extends Settings>> {

        final SummaryRepositoryImpl summaryRepository;

        SettingsLiveData(SummaryRepositoryImpl summaryRepository) {
            super();
            this.summaryRepository = summaryRepository;

            summaryRepository.resourceApi.fetchClassSchedules()
                    .subscribe(tomFetchResponse -> {
            // tomFetchResponse is dereferenced here, so the null check on it further down can
            // never be reached with null.
            String body = tomFetchResponse.body;
            Settings settings;
            if (body != null) {
                Object parsed = null;
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    parsed = gsonBuilder.create().fromJson(body, Settings.class);
                } catch (Exception e) {
                    // a malformed body leaves the result null
                }
                settings = (Settings) parsed;
            } else {
                settings = null;
            }
            DataWrapper<Settings> settingsDataWrapper = new DataWrapper<>(
                    settings,
                    tomFetchResponse != null ? tomFetchResponse.error : null,
                    null,
                    new Date(),
                    true,
                    DataSource.NETWORK, 4);

            publish(this, settingsDataWrapper);
                }, throwable -> {});

        }

        public static final void publish(SettingsLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }
}
