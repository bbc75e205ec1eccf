package unnamed;

import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Runs login once on construction and publishes the raw response body as a string, without
 * parsing.
 */
public final class MessageLiveData extends LiveData<DataWrapper<? extends String>> {
  final AuthRepositoryImpl repository;
  final String username;
  final String password;

  public MessageLiveData(AuthRepositoryImpl repository, String username, String password) {
    this.repository = repository;
    this.username = username;
    this.password = password;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse loginResult = (ApiResponse) o;
        // The body is null for non-200 responses, so only the error is populated then.
        dispatchValue(MessageLiveData.this, new DataWrapper(loginResult.body, loginResult.error, (Boolean)null, new Date(), false, DataSource.NETWORK, 4));
      }
    });
    // Request failures publish no value.
    this.repository.remoteSource.login(this.username, this.password).subscribe(onSuccess, (Consumer)MessageEmptyConsumer.INSTANCE);
  }

  public static final void dispatchValue(MessageLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
