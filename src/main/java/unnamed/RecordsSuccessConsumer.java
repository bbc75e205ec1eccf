package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a JSON array into a mutable list, caches it and emits it.
 */
final class RecordsSuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    /**
     * Supplies the id, the local source and the network preference used below.
     */
    final RecordsLiveData owner;
    /**
     * Only its nullness is used: it says whether a cached list was shown before this response.
     */
    final List<AdvisingLog> cached;

    @Override
    public final void accept(final ApiResponse<String> apiResponse) {
        List<AdvisingLog> logs;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // As in the single-object callbacks, a parse error leaves the list null.
            try {
                final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                // Dates must match exactly, for example 2020-01-31T14:05:00; any other form throws
                // and leaves the list null.
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                final AdvisingLog[] advisingLogs = builder.create()
                        .fromJson(responseBody,
                                AdvisingLog[].class);

                // A body such as "null" parses to null and fails this check, so it too leaves
                // the list null rather than giving an empty one.
                Intrinsics.checkNotNullExpressionValue(advisingLogs,
                        "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                // Copied into an ArrayList so the stored list is mutable.
                logs = new ArrayList<AdvisingLog>(ArraysKt.asList(advisingLogs));
            } catch (final Exception e) {
                logs = null;
            }
        } else {
            logs = null;
        }

        // An empty array still overwrites the cache; only a missing body or a failed parse keeps it.
        if (logs != null) {
            owner.repository.localSource.putAdvisingLogs(owner.id,
                    logs);
        }
        RecordsLiveData liveData = owner;
        // logs may be null, and the response's error is passed alongside it. The time is the
        // stored save time for owner.id.
        DataWrapper dataWrapper = new DataWrapper(logs,
                apiResponse.error,
                cached != null,
                owner.repository.localSource.getAdvisingLogsSavedAt(owner.id),
                Boolean.valueOf(owner.isNetworkPreferred),
                DataSource.NETWORK);
        RecordsLiveData.setResult(liveData, dataWrapper);
    }

    RecordsSuccessConsumer(final RecordsLiveData recordsLiveData,
                      final List<AdvisingLog> list) {
        this.owner = recordsLiveData;
        this.cached = list;
    }
}
