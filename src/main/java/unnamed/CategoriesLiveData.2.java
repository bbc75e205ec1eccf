package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Fetches only when the cache is empty; a cached list is never refreshed by this class.
 */
public final class CategoriesLiveData extends LiveData<DataWrapper<? extends List<? extends AcademicStatus>>> {
    final SettingsRepository repository;
    final boolean forceRefresh;

    CategoriesLiveData(SettingsRepository repository) {
        this.repository = repository;
        this.forceRefresh = false;
        List cacheResponse = repository.localSource.getAcademicStatuses();
        if (cacheResponse != null) {
            setValue(new DataWrapper(cacheResponse, null, null, new Date(), false, DataSource.CACHE, 4));
        }

        if (cacheResponse == null) {
            // The request is fetchAdvisees, yet its result is parsed as AcademicStatus and stored
            // as academic statuses.
            repository.remoteSource.fetchAdvisees()
                    .subscribe((Consumer<ApiResponse>) new Consumer() {
                        public final void accept(Object ellipsisApi) {
                            ApiResponse apiResponse = (ApiResponse) ellipsisApi;
                            List result;
                            String body = apiResponse.body;
                            if (body != null) {
                                // No try/catch here, so malformed JSON throws inside the handler
                                // and nothing is emitted.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory((TypeAdapterFactory) new StringAdapterFactory())
                                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                AcademicStatus[] statuses = gson.fromJson(body, AcademicStatus[].class);
                                // A null parse result, such as from an empty body, throws here and
                                // never becomes a null list.
                                Intrinsics.checkExpressionValueIsNotNull(statuses, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                                result = new ArrayList<>((Collection) ArraysKt.asList(statuses));
                            } else {
                                result = null;
                            }
                            List remoteResponse = result;
                            if (remoteResponse != null) {
                                // Once stored, later instances hit the cache and make no network
                                // call.
                                repository.localSource.setAcademicStatuses(remoteResponse);
                            }
                            // Network emissions are flagged true although this instance's
                            // forceRefresh is false.
                            DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, new Date(), true, DataSource.NETWORK, 4);
                            setValue(wrapper);
                        }
                    }, new Consumer() {
                        public final void accept(Object err) {
                        }
                    });
        }
    }
}
