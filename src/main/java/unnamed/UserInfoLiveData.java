/*
 * Calls fetchSettings once from its constructor, parses the body into UserSettingResponse with
 * Gson, and publishes one DataWrapper through dispatchValue. Stream errors go to
 * UserInfoEmptyConsumer and publish nothing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class UserInfoLiveData extends LiveData<DataWrapper<? extends UserSettingResponse>> {
  final UserSettingRepositoryImpl repository;

  UserInfoLiveData(UserSettingRepositoryImpl repository) {
    this.repository = repository;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse it = (ApiResponse) o;
        String body = it.body;
        UserSettingResponse setting = null;
        // A null body skips parsing, so the wrapper holds null settings next to the API error.
        if (body != null) {
          Object parsed = null;
          // Malformed JSON leaves the result null.
          try {
            GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            parsed = builder.create().fromJson(body, UserSettingResponse.class);
          } catch (Exception e) {
          }
          setting = (UserSettingResponse) parsed;
        }
        dispatchValue(UserInfoLiveData.this, new DataWrapper(setting, it.error, (Boolean)null, new Date(), true, DataSource.NETWORK, 4));
      }
    });
    this.repository.remoteSource.fetchSettings().subscribe(onSuccess, (Consumer)UserInfoEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread.
   */
  public static final void dispatchValue(UserInfoLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
