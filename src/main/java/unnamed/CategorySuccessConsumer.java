/*
 * Parses a successful announcement response and sets it on the owning CategoryLiveData as a
 * network result with the current time; nothing is cached.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import java.util.Date;

final class CategorySuccessConsumer<T> implements Consumer<ApiResponse<Announcement>> {
    final CategoryLiveData owner;

    @Override
    public final void accept(final ApiResponse<Announcement> apiResponse) {
        Announcement parsed = null;
        CategoryLiveData liveData = this.owner;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // Any parse exception is swallowed and parsed stays null, but the wrapper still
            // reaches observers with the response's error.
            try {
                // Gson is rebuilt per call with StringAdapterFactory and the same date pattern as
                // the other callbacks.
                final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                parsed = gsonBuilder.create()
                        .fromJson(responseBody,
                                Announcement.class);
            } catch (final Exception e) {
            }
        }

        // The response's error passes through unchanged whether or not parsing succeeded.
        final DataWrapper dataWrapper = new DataWrapper(parsed,
                apiResponse.error,
                          null,
                          new Date(),
                          Boolean.TRUE,
                          DataSource.NETWORK,
                          4);
        CategoryLiveData.setResult(liveData, dataWrapper);
    }

    CategorySuccessConsumer(final CategoryLiveData categoryLiveData) {
        this.owner = categoryLiveData;
    }
}
