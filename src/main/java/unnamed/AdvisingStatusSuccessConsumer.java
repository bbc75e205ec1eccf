/*
 * Turns a fetched advising-status response into a network DataWrapper for the owning LiveData. The
 * body, if present, is parsed with Gson, and the result is set on the owner together with the
 * response's error.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import java.util.Date;

final class AdvisingStatusSuccessConsumer<T> implements Consumer<ApiResponse<AdvisingStatus>> {
    final AdvisingStatusLiveData owner;

    @Override
    public final void accept(final ApiResponse<AdvisingStatus> apiResponse) {
        AdvisingStatusLiveData liveData = this.owner;
        AdvisingStatus parsed = null;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // A parse failure is caught and ignored, so parsed stays null and the wrapper carries
            // only the error.
            try {
                final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                parsed = gsonBuilder.create()
                        .fromJson(responseBody,
                                AdvisingStatus.class);
            } catch (final Exception e) {
            }
        }

        // Nothing is cached here; the value gets the current time and is marked as from the
        // network.
        final DataWrapper dataWrapper = new DataWrapper(parsed,
                apiResponse.error,
                null,
                new Date(),
                Boolean.TRUE,
                DataSource.NETWORK,
                4);
        AdvisingStatusLiveData.setResult(liveData, dataWrapper);
    }

    AdvisingStatusSuccessConsumer(final AdvisingStatusLiveData advisingStatusLiveData) {
        this.owner = advisingStatusLiveData;
    }
}
