/*
 * Parses a successful schedule response, saves a parsed semester under the owner's id, and sets
 * the outcome on the owning DetailsLiveData. The saved-at time is read from the store after any
 * save.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

final class DetailsSuccessConsumer<T> implements Consumer<ApiResponse<EnrollmentSemester>> {
    final DetailsLiveData owner;
    /**
     * The cached semester seen when the LiveData was built, or null if there was none; only
     * whether it is null is passed on.
     */
    final EnrollmentSemester session;

    @Override
    public final void accept(final ApiResponse<EnrollmentSemester> apiResponse) {
        EnrollmentSemester parsedSession = null;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // A parse exception is ignored and parsedSession stays null, which skips the save and
            // emits null with the response's error.
            try {
                final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                parsedSession = builder.create()
                        .fromJson(responseBody,
                                EnrollmentSemester.class);
            } catch (final Exception e) {
            }
        }

        if (parsedSession != null) {
            owner.repository.localSource.putSession(owner.id,
                    parsedSession);
        }
        DetailsLiveData liveData = owner;
        // The third argument records whether cached data was already emitted.
        final DataWrapper dataWrapper = new DataWrapper(parsedSession,
                apiResponse.error,
                this.session != null,
                owner.repository.localSource.getSessionSavedAt(owner.id),
                Boolean.valueOf(owner.isNetworkPreferred),
                DataSource.NETWORK);
        DetailsLiveData.setResult(liveData, dataWrapper);
    }

    DetailsSuccessConsumer(final DetailsLiveData liveData,
                      final EnrollmentSemester session) {
        this.owner = liveData;
        this.session = session;
    }
}
