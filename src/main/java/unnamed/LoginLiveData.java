/*
 * Bridges the loginAdfs Rx call into LiveData. The constructor subscribes at once,
 * LoginResponseConsumer turns the ApiResponse into a DataWrapper, and dispatchValue sets that
 * wrapper on this object. Stream failures go to LoginEmptyConsumer, so only completed responses
 * ever reach observers.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Runs loginAdfs once on construction and publishes one parsed session, or null when absent
 * or malformed.
 */
public final class LoginLiveData extends LiveData<DataWrapper<? extends AuthenticationInformation>> {
  final AuthRepositoryImpl repository;
  final String username;
  final String deviceID;
  final String operatorName;

  LoginLiveData(AuthRepositoryImpl repository, String username, String deviceID, String operatorName) {
    this.repository = repository;
    this.username = username;
    this.deviceID = deviceID;
    this.operatorName = operatorName;
    // The consumer keeps a reference to this object, so the value lands on the same LiveData the
    // repository returned.
    Consumer onSuccess = (Consumer)(new LoginLiveData.LoginResponseConsumer(this));
    this.repository.remoteSource.loginAdfs(this.username, this.deviceID, this.operatorName).subscribe(onSuccess, (Consumer)LoginEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread, so the login stream must deliver
   * its result there.
   */
  public static final void dispatchValue(LoginLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }

  /**
   * Parses the login response into AuthenticationInformation and publishes it with any API
   * error.
   */
  static final class LoginResponseConsumer implements Consumer {
    final LoginLiveData liveData;

    LoginResponseConsumer(LoginLiveData liveData) {
      this.liveData = liveData;
    }

    @Override
    public final void accept(Object o) {
      ApiResponse it = (ApiResponse) o;
      String body = it.body;
      AuthenticationInformation session = null;
      // A null body skips parsing, so the wrapper carries a null session next to whatever error
      // came back.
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
      // The response's error is passed through even when the session parsed, so both fields can be
      // set at once.
      dispatchValue(this.liveData, new DataWrapper(session, it.error, (Boolean)null, new Date(), true, DataSource.NETWORK, 4));
    }
  }
}
