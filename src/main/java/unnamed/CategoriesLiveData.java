/*
 * Serves the announcement-channel list and, in a nested class, the academic statuses, each as a
 * LiveData that first emits any cached copy and may then fetch from the network. The cached list
 * is set right away in the constructor. A request is made when the caller prefers the network or
 * nothing is cached, and its result replaces the value. Channel results come back through
 * CategoriesSuccessConsumer and setResult, while statuses are parsed and stored by an inline
 * callback.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;

public final class CategoriesLiveData extends LiveData<DataWrapper<? extends List<? extends AnnouncementChannel>>> {
    final ReferenceRepository repository;
    final boolean isNetworkPreferred;

    CategoriesLiveData(final ReferenceRepository referenceRepository,
                        final boolean isNetworkPreferred) {
        super();

        this.repository = referenceRepository;
        this.isNetworkPreferred = isNetworkPreferred;

        List<AnnouncementChannel> existedList = referenceRepository.localSource.getItems();
        if (existedList != null) {
            // The cached value gets new Date() as its time rather than a saved time, and it
            // carries the caller's preference flag.
            setValue(new DataWrapper(existedList,
                    null,
                    null,
                    new Date(),
                    isNetworkPreferred,
                    DataSource.CACHE,
                    4));
        }

        // Cases: a cached list with isNetworkPreferred false gives only the cached value; with
        // true it gives the cached value and then the network one; no cache always fetches.
        if (isNetworkPreferred || existedList == null) {
            referenceRepository.remoteSource.fetchChannels()
                    .subscribe(new CategoriesSuccessConsumer(this), CategoriesEmptyConsumer.INSTANCE);
        }
    }

    /**
     * Lets CategoriesSuccessConsumer publish its result; LiveData.setValue must be called on the
     * main thread, so the request has to deliver there.
     */
    public static final void setResult(final CategoriesLiveData categoriesLiveData,
                                       final DataWrapper dataWrapper) {
        categoriesLiveData.setValue(dataWrapper);
    }

    /**
     * Same cache-then-network pattern for academic statuses, but a request is made only when
     * nothing is cached, and the network result is written back to the local store.
     */
    public static final class AcademicStatusesLiveData extends LiveData<DataWrapper<? extends List<? extends AcademicStatus>>> {
        final SettingsRepository repository;
        final boolean forceRefresh;

        AcademicStatusesLiveData(SettingsRepository repository) {
            this.repository = repository;
            this.forceRefresh = false;
            // With a cached list no request follows, and the wrapper's preference flag is false.
            List cacheResponse = repository.localSource.getAcademicStatuses();
            if (cacheResponse != null) {
                setValue(new DataWrapper(cacheResponse, null, null, new Date(), false, DataSource.CACHE, 4));
            }

            if (cacheResponse == null) {
                repository.remoteSource.fetchAcademicStatuses()
                        .subscribe((Consumer<ApiResponse>) new Consumer() {
                            public final void accept(Object response) {
                                ApiResponse apiResponse = (ApiResponse) response;
                                List result;
                                String body = apiResponse.body;
                                if (body != null) {
                                    // Malformed JSON, or a null parse result such as from an empty
                                    // body, leaves the list null.
                                    try {
                                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                                                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                                        AcademicStatus[] statuses = gson.fromJson(body, AcademicStatus[].class);
                                        Intrinsics.checkExpressionValueIsNotNull(statuses, "GsonBuilder()\n        .r\u2026jects, classOf)\n        }");
                                        // Copying into an ArrayList gives a list that is not
                                        // backed by the parsed array.
                                        result = new ArrayList<>((Collection) ArraysKt.asList(statuses));
                                    } catch (Exception ex) {
                                        result = null;
                                    }
                                } else {
                                    result = null;
                                }
                                List remoteResponse = result;
                                // Only a parsed list is stored; an empty array still replaces the
                                // cached statuses, while a failure keeps them.
                                if (remoteResponse != null) {
                                    repository.localSource.setAcademicStatuses(remoteResponse);
                                }
                                // Emitted even when parsing failed, so observers see a null list
                                // together with the response's error.
                                DataWrapper wrapper = new DataWrapper(remoteResponse, apiResponse.error, null, new Date(), true, DataSource.NETWORK, 4);
                                setValue(wrapper);
                            }
                        }, new Consumer() {
                            // Errors from the request are ignored and leave the value unchanged.
                            public final void accept(Object err) {
                            }
                        });
            }
        }
    }
}
