/*
 * Parses a successful enrollment-course response and saves a non-null list under the owner's id as
 * examinations. It then sets the outcome on the owning SummariesLiveData. The saved-at time is
 * read from the store after any save.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final class SummariesSuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    final SummariesLiveData owner;
    /**
     * The cached list emitted before the request, or null; only whether it is present reaches the
     * wrapper.
     */
    final List<EnrollmentCourse> cached;

    @Override
    public final void accept(final ApiResponse<String> apiResponse) {
        List<EnrollmentCourse> courses;
        final String responseBody = apiResponse.data;
        if (responseBody != null) {
            // A parse error leaves the list null.
            try {
                // A new Gson is built per response, with StringAdapterFactory and the
                // yyyy-MM-dd'T'HH:mm:ss date pattern.
                final GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                final EnrollmentCourse[] enrollmentCourses = builder.create()
                        .fromJson(responseBody,
                                EnrollmentCourse[].class);

                // A literal "null" body fails this check and so leaves the list null too.
                Intrinsics.checkNotNullExpressionValue(enrollmentCourses,
                        "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                // Copying into an ArrayList keeps the stored list separate from the parsed array.
                courses = new ArrayList<EnrollmentCourse>(ArraysKt.asList(enrollmentCourses));
            } catch (final Exception e) {
                courses = null;
            }
        } else {
            courses = null;
        }

        // An empty array replaces any cached list; a missing body or a failed parse leaves it.
        if (courses != null) {
            owner.repository.localSource.putExaminations(owner.id,
                    courses);
        }
        SummariesLiveData liveData = owner;
        // Emitted whether parsing succeeded or not, so observers always get a network value
        // carrying the response's error.
        DataWrapper dataWrapper = new DataWrapper(courses,
                apiResponse.error,
                cached != null,
                owner.repository.localSource.getExaminationsSavedAt(owner.id),
                Boolean.valueOf(owner.isNetworkPreferred),
                DataSource.NETWORK);
        SummariesLiveData.setResult(liveData, dataWrapper);
    }

    SummariesSuccessConsumer(final SummariesLiveData summariesLiveData,
                        final List<EnrollmentCourse> list) {
        this.owner = summariesLiveData;
        this.cached = list;
    }
}
