/*
 * Loads QR code settings as LiveData. observeQrCode returns a new SettingsLiveData whose
 * constructor calls fetchQrCode at once, parses the body into SettingsInfo with Gson, and
 * publishes one DataWrapper. Request failures go to SettingsEmptyConsumer and publish nothing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import java.util.Date;

public final class SettingsRepositoryImpl implements ProfileDataSource {
  private final Context context;
  final QrCodeApi remoteSource;

  public SettingsRepositoryImpl(Context context, QrCodeApi remoteSource) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(remoteSource, "remoteSource");
    this.context = context;
    this.remoteSource = remoteSource;
  }

  @Override
  public final LiveData<DataWrapper<SettingsInfo>> observeQrCode() {
    // Every call sends a new request. Observers of an earlier LiveData do not see later results.
    return (LiveData)(new SettingsLiveData(this));
  }

  static final class SettingsLiveData extends LiveData<DataWrapper<? extends SettingsInfo>> {
    final SettingsRepositoryImpl repository;

    SettingsLiveData(SettingsRepositoryImpl repository) {
      this.repository = repository;
      Consumer onSuccess = (Consumer)(new Consumer() {
        @Override
        public final void accept(Object o) {
          String body = ((ApiResponse) o).body;
          SettingsInfo response = null;
          // A null body skips parsing, so the wrapper holds null data next to the API error.
          if (body != null) {
            Object parsed = null;
            // Malformed JSON leaves the result null.
            try {
              GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
              builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
              parsed = builder.create().fromJson(body, SettingsInfo.class);
            } catch (Exception e) {
            }
            response = (SettingsInfo) parsed;
          }
          // The response's error is passed through even when parsing succeeded, so data and error
          // may both be non-null.
          dispatchValue(SettingsLiveData.this, new DataWrapper(response, ((ApiResponse) o).error, Boolean.FALSE, new Date(), (Boolean)null, DataSource.NETWORK, 16));
        }
      });
      this.repository.remoteSource.fetchQrCode().subscribe(onSuccess, (Consumer)SettingsEmptyConsumer.INSTANCE);
    }

    /**
     * Calls setValue, which Android requires on the main thread.
     */
    public static final void dispatchValue(SettingsLiveData liveData, DataWrapper data) {
      liveData.setValue(data);
    }
  }
}
