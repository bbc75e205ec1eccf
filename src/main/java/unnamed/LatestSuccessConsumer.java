/*
 * Parses a successful menu response and caches a non-null menu in the local store. It then sets
 * the outcome on the owning LatestLiveData, with the current time and marked as from the network.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import java.util.Date;

final class LatestSuccessConsumer<T> implements Consumer<ApiResponse<MenuResponse>> {
    final LatestLiveData owner;
    /**
     * The menu the owner had cached when the request was made; only whether it is null is used.
     */
    final MenuResponse cachedMenu;

    @Override
    public final void accept(final ApiResponse<MenuResponse> apiResponse) {
        MenuResponse parsedMenu = null;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // Parse exceptions are swallowed, so parsedMenu stays null, nothing is cached and
            // observers receive null with the response's error.
            try {
                final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                parsedMenu = builder.create()
                        .fromJson(responseBody,
                                MenuResponse.class);
            } catch (final Exception e) {
            }
        }

        if (parsedMenu != null) {
            owner.repository.localSource.putMenu(parsedMenu);
        }
        LatestLiveData liveData = owner;
        // The fifth argument is the owner's flag, which is always false.
        final DataWrapper dataWrapper = new DataWrapper(parsedMenu,
                apiResponse.error,
                cachedMenu != null,
                new Date(),
                Boolean.valueOf(owner.isNetworkPreferred),
                DataSource.NETWORK);
        LatestLiveData.setResult(liveData, dataWrapper);
    }

    LatestSuccessConsumer(final LatestLiveData liveData,
                     final MenuResponse menu) {
        this.owner = liveData;
        this.cachedMenu = menu;
    }
}
