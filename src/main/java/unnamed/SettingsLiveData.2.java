package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Fetches notifications once and publishes them parsed as SettingsInfo.
 */
public final class SettingsLiveData extends LiveData<DataWrapper<? extends SettingsInfo>> {
  final SettingsRepositoryImpl repository;

  SettingsLiveData(SettingsRepositoryImpl repository) {
    this.repository = repository;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        String body = ((ApiResponse) o).body;
        SettingsInfo response = null;
        // A missing or malformed body gives a null SettingsInfo.
        if (body != null) {
          Object parsed = null;
          // Malformed JSON leaves the result null.
          try {
            GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory((TypeAdapterFactory) new StringAdapterFactory());
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            parsed = builder.create().fromJson(body, SettingsInfo.class);
          } catch (Exception e) {
          }
          response = (SettingsInfo) parsed;
        }
        // The API error is always dropped, so on failure observers see only a null payload.
        dispatchValue(SettingsLiveData.this, new DataWrapper(response, (ApiErrorResponse)null, Boolean.FALSE, new Date(), (Boolean)null, DataSource.NETWORK, 16));
      }
    });
    // Request errors publish no value.
    this.repository.remoteSource.fetchNotifications().subscribe(onSuccess, (Consumer)SettingsEmptyConsumer.INSTANCE);
  }

  public static final void dispatchValue(SettingsLiveData $this, DataWrapper data) {
    $this.setValue(data);
  }
}
