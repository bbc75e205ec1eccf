/*
 * Handles a successful channel-list response. The body is parsed into an array of channels, and a
 * non-null result is saved to the local store. The outcome, a list or null, is then set on the
 * owning CategoriesLiveData with the response's error. The list is stored before it is emitted.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

final class CategoriesSuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    final CategoriesLiveData owner;

    @Override
    public final void accept(final ApiResponse<String> apiResponse) {
        ArrayList<AnnouncementChannel> categories;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // A parse error leaves the list null.
            try {
                // Each response builds its own Gson with StringAdapterFactory and the
                // yyyy-MM-dd'T'HH:mm:ss date pattern.
                final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                final AnnouncementChannel[] announcementChannels = gsonBuilder.create()
                        .fromJson(responseBody,
                                AnnouncementChannel[].class);

                // A "null" body fails this check and so leaves the list null too.
                Intrinsics.checkNotNullExpressionValue(announcementChannels,
                        "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                // Copying into an ArrayList gives the store a list not backed by the parsed array.
                categories = new ArrayList<AnnouncementChannel>(ArraysKt.asList(announcementChannels));
            } catch (final Exception e) {
                categories = null;
            }
        } else {
            categories = null;
        }

        // An empty array replaces any stored items; only a missing body or a failed parse keeps
        // them.
        if (categories != null) {
            owner.repository.localSource.setItems(categories);
        }
        // Also emitted on failure, giving observers a null list beside the response's error.
        CategoriesLiveData.setResult(owner,
                new DataWrapper(categories,
                        apiResponse.error,
                        null,
                        new Date(),
                        Boolean.TRUE,
                        DataSource.NETWORK,
                        4));
    }

    CategoriesSuccessConsumer(final CategoriesLiveData categoriesLiveData) {
        this.owner = categoriesLiveData;
    }
}
