/*
 * Bridges the loginWithToken Rx call into LiveData. The constructor subscribes immediately,
 * SessionConsumer parses the body into AuthenticationInformation, and dispatchValue publishes one
 * DataWrapper. Stream errors go to SessionEmptyConsumer, so in that case observers get no value.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

public final class SessionLiveData extends LiveData<DataWrapper<? extends AuthenticationInformation>> {
  final AuthRepositoryImpl repository;
  final String token;
  final String deviceID;
  final String operatorName;

  SessionLiveData(AuthRepositoryImpl repository, String token, String deviceID, String operatorName) {
    this.repository = repository;
    this.token = token;
    this.deviceID = deviceID;
    this.operatorName = operatorName;
    Consumer onSuccess = (Consumer)(new SessionLiveData.SessionConsumer(this));
    this.repository.remoteSource.loginWithToken(this.token, this.deviceID, this.operatorName).subscribe(onSuccess, (Consumer)SessionEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread, so the response must arrive there.
   */
  public static final void dispatchValue(SessionLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }

  /**
   * Holds the LiveData so the parsed result is set on the same object the repository returned.
   */
  static final class SessionConsumer implements Consumer {
    final SessionLiveData liveData;

    SessionConsumer(SessionLiveData liveData) {
      this.liveData = liveData;
    }

    @Override
    public final void accept(Object o) {
      ApiResponse it = (ApiResponse) o;
      String body = it.body;
      AuthenticationInformation session = null;
      // A null body skips parsing and publishes a null session, together with whatever API error
      // the response carries.
      if (body != null) {
        Object parsed = null;
        // Malformed JSON leaves the result null.
        try {
          GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
          builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
          parsed = builder.create().fromJson(body, AuthenticationInformation.class);
        } catch (Exception e) {
        }
        session = (AuthenticationInformation) parsed;
      }
      dispatchValue(this.liveData, new DataWrapper(session, it.error, (Boolean)null, new Date(), true, DataSource.NETWORK, 4));
    }
  }
}
