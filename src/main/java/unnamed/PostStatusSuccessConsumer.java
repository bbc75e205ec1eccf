/*
 * Parses the update response body into an ApiError and sets it, with the response's error, on the
 * owning PostStatusLiveData.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import java.util.Date;

final class PostStatusSuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    final PostStatusLiveData owner;

    @Override
    public final void accept(final ApiResponse<String> apiResponse) {
        ApiError parsed = null;
        String responseBody = apiResponse.data;

        if (responseBody != null) {
            // A body that does not parse as ApiError is ignored and parsed stays null; nothing is
            // stored locally.
            try {
                final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                parsed = gsonBuilder.create()
                        .fromJson(responseBody,
                                ApiError.class);
            } catch (final Exception e) {
            }
        }

        // Uses the current time and the fixed TRUE flag, as the other network-only results do.
        PostStatusLiveData.setResult(owner, new DataWrapper(parsed,
                apiResponse.error,
                null,
                new Date(),
                Boolean.TRUE,
                DataSource.NETWORK,
                4));
    }

    PostStatusSuccessConsumer(final PostStatusLiveData postStatusLiveData) {
        this.owner = postStatusLiveData;
    }
}
