/*
 * Wraps AuthApi.requestToken for the repository. The six request parameters are kept in fields and
 * sent from the constructor, and an inner consumer parses the body into ErrorMessage before
 * dispatchValue sets it.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import android.arch.lifecycle.LiveData;

import java.util.Date;

/**
 * Sends the token request once from the constructor and publishes a single wrapped result;
 * request-level failures publish nothing.
 */
public final class TokenLiveData extends LiveData<DataWrapper<? extends ErrorMessage>> {
  final AuthRepositoryImpl repository;
  final String clientId;
  final String scope;
  final String grantType;
  final String clientSecret;
  final String redirectUri;
  final String code;

  TokenLiveData(AuthRepositoryImpl repository, String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code) {
    this.repository = repository;
    this.clientId = clientId;
    this.scope = scope;
    this.grantType = grantType;
    this.clientSecret = clientSecret;
    this.redirectUri = redirectUri;
    this.code = code;
    Consumer onSuccess = (Consumer)(new Consumer() {
      @Override
      public final void accept(Object o) {
        ApiResponse it = (ApiResponse) o;
        String body = it.body;
        ErrorMessage dto = null;
        // A null body skips parsing and publishes null data with the response's error.
        if (body != null) {
          Object parsed = null;
          // Malformed JSON leaves the result null.
          try {
            GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            parsed = builder.create().fromJson(body, ErrorMessage.class);
          } catch (Exception e) {
          }
          dto = (ErrorMessage) parsed;
        }
        // The error is passed through whether or not the body parsed, so observers should check
        // both fields.
        dispatchValue(TokenLiveData.this, new DataWrapper(dto, it.error, Boolean.FALSE, new Date(), (Boolean)null, DataSource.NETWORK, 16));
      }
    });
    this.repository.remoteSource.requestToken(this.clientId, this.scope, this.grantType, this.clientSecret, this.redirectUri, this.code).subscribe(onSuccess, (Consumer)TokenEmptyConsumer.INSTANCE);
  }

  /**
   * Calls setValue, which Android requires on the main thread, so the token response must be
   * delivered there.
   */
  public static final void dispatchValue(TokenLiveData liveData, DataWrapper data) {
    liveData.setValue(data);
  }
}
