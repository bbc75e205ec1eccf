/*
 * Parses a successful grades response into a list of semesters. A non-null list is written to the
 * local store under the owner's id, and the outcome is set on the owning HistoryLiveData. The
 * saved time is read back from the store after any write.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final class HistorySuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    final HistoryLiveData owner;
    /**
     * The list emitted from the cache before the request, or null; only whether it is null is
     * used.
     */
    final List<AcademicRecordSemester> cached;

    @Override
    public final void accept(final ApiResponse<String> apiResponse) {
        List<AcademicRecordSemester> semesters;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // A parse error leaves the list null.
            try {
                // Gson is built per response with StringAdapterFactory and the
                // yyyy-MM-dd'T'HH:mm:ss pattern.
                final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                final AcademicRecordSemester[] academicRecordSemesters = builder.create()
                        .fromJson(responseBody,
                                AcademicRecordSemester[].class);

                // A "null" body fails this check, so it too leaves the list null rather than
                // producing an empty one.
                Intrinsics.checkNotNullExpressionValue(academicRecordSemesters,
                        "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                // The ArrayList copy detaches the stored list from the parsed array.
                semesters = new ArrayList<AcademicRecordSemester>(ArraysKt.asList(academicRecordSemesters));
            } catch (final Exception e) {
                semesters = null;
            }
        } else {
            semesters = null;
        }

        // An empty array overwrites the cached grades; only a missing body or a failed parse keeps
        // them.
        if (semesters != null) {
            owner.repository.localSource.putGrades(owner.id,
                    semesters);
        }
        HistoryLiveData liveData = owner;
        // Emitted even on failure; the list is then null, the error comes from the response and
        // the time is whatever the store already held.
        DataWrapper dataWrapper = new DataWrapper(semesters,
                apiResponse.error,
                cached != null,
                owner.repository.localSource.getGradesSavedAt(owner.id),
                Boolean.valueOf(owner.isNetworkPreferred),
                DataSource.NETWORK);
        HistoryLiveData.setResult(liveData, dataWrapper);
    }

    HistorySuccessConsumer(final HistoryLiveData historyLiveData,
                      final List<AcademicRecordSemester> list) {
        this.owner = historyLiveData;
        this.cached = list;
    }
}
