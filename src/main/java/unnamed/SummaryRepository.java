/*
 * Declares LiveData results for fetching terms and the minimum version and for accepting terms.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public interface SummaryRepository {
    LiveData<DataWrapper<Settings>> getTerms();

    LiveData<DataWrapper<MinimumVersion>> getMinimumVersion();

    LiveData<DataWrapper<ApiError>> acceptTerms();
}
