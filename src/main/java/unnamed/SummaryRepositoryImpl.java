/*
 * Exposes three app settings calls (minimum version, terms and accepting terms) as LiveData
 * streams backed by AppSettingsApi. Each method builds a nested LiveData that subscribes to its
 * call in its constructor through the shared resourceApi field. The response becomes a DataWrapper
 * marked as coming from the network and is published with setValue. The two fetch streams parse
 * the body with Gson, while the accept stream derives its payload from the status code alone.
 */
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
     * Set once by the constructor and read by each nested stream through its summaryRepository
     * field.
     */
    final AppSettingsApi resourceApi;

    public SummaryRepositoryImpl(AppSettingsApi remoteSource) {
        super();
        // A null remoteSource throws here, before any request can be made.
        Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
        this.resourceApi = remoteSource;
    }

    @Override
    public final LiveData<DataWrapper<MinimumVersion>> getMinimumVersion() {
        // Each call makes a new request, since the stream starts its fetch on construction.
        return (LiveData) new MinimumVersionLiveData(this);
    }

    @Override
    public final LiveData<DataWrapper<Settings>> getTerms() {
        return (LiveData) new TermsLiveData(this);
    }

    @Override
    public final LiveData<DataWrapper<ApiError>> acceptTerms() {
        // On success the stream carries an ApiError payload built locally, not a parsed response
        // body.
        return (LiveData) new AcceptTermsLiveData(this);
    }

    /**
     * Emits one wrapper per response from acceptTerms. A status code of 200 yields a
     * non-null ApiError payload, and any other code yields a null payload alongside the response
     * error. Subscriber errors are swallowed, so a failed request emits nothing.
     */
    public static final class AcceptTermsLiveData extends LiveData<DataWrapper<? extends ApiError>> {

        final SummaryRepositoryImpl summaryRepository;

        AcceptTermsLiveData(SummaryRepositoryImpl summaryRepository) {
            super();

            this.summaryRepository = summaryRepository;
            // For example, status 200 publishes new ApiError(true, null, 2), while a 204 response
            // publishes a null payload with response.error.
            summaryRepository.resourceApi.acceptTerms()
                .subscribe(response -> {

                    // statusCode is read before the null check on response in the next
                    // argument, so a null response throws here and the null guard never helps.
                    DataWrapper<ApiError> data = new DataWrapper<>(
                            response.statusCode == 200 ? new ApiError(true, null, 2) : null,
                            response != null ? response.error : null,
                            null,
                            new Date(),
                            true,
                            DataSource.NETWORK, 4);

                    publish(this, data);
                }, throwable -> {
                });
        }

        public static final void publish(AcceptTermsLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    public static final class MinimumVersionLiveData extends LiveData<DataWrapper<? extends MinimumVersion>> {

        final SummaryRepositoryImpl summaryRepository;

        MinimumVersionLiveData(SummaryRepositoryImpl summaryRepository) {
            super();
            this.summaryRepository = summaryRepository;

            // A null body and a parse failure both publish a null MinimumVersion, with
            // response.error kept in the wrapper.
            summaryRepository.resourceApi.fetchMinimumVersion()
                .subscribe(response -> {
                    String body = response.body;
                    MinimumVersion minimumVersion = null;
                    if (body != null) {
                        Object parsed = null;
                        try {
                            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            // Same Gson setup as the other parsing streams: StringAdapterFactory
                            // plus the date pattern on the line above.
                            parsed = gsonBuilder.create().fromJson(body, MinimumVersion.class);
                        } catch (Exception e) {
                            // a malformed body leaves the result null
                        }
                        minimumVersion = (MinimumVersion) parsed;
                    }

                    // This wrapper uses the seven-argument DataWrapper constructor, with null in
                    // third position, unlike the group streams, which pass false there.
                    DataWrapper<MinimumVersion> dataWrapper = new DataWrapper<>(
                            minimumVersion,
                            response.error,
                            null,
                            new Date(),
                            true,
                            DataSource.NETWORK, 4);

                    publish(this, dataWrapper);
                }, throwable -> {
                });
        }

        /**
         * Replaces the stream's current value and notifies active observers; it must run on the
         * main thread.
         */
        public static final void publish(MinimumVersionLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }

    public static final class TermsLiveData extends LiveData<DataWrapper<? extends Settings>> {

        final SummaryRepositoryImpl summaryRepository;

        TermsLiveData(SummaryRepositoryImpl summaryRepository) {
            super();
            this.summaryRepository = summaryRepository;

            // The terms response body is parsed into a Settings object.
            summaryRepository.resourceApi.fetchTerms()
                    .subscribe(response -> {
            // response is dereferenced here, so the null check on it further down can
            // never be reached with null.
            String body = response.body;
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
                // A failed parse leaves parsed null, so this cast yields a null Settings instead
                // of throwing.
                settings = (Settings) parsed;
            } else {
                settings = null;
            }
            DataWrapper<Settings> dataWrapper = new DataWrapper<>(
                    settings,
                    response != null ? response.error : null,
                    null,
                    new Date(),
                    true,
                    DataSource.NETWORK, 4);

            publish(this, dataWrapper);
                }, throwable -> {});

        }

        /**
         * Replaces the stream's current value and notifies active observers.
         */
        public static final void publish(TermsLiveData liveData, DataWrapper wrapper) {
            liveData.setValue(wrapper);
        }
    }
}
