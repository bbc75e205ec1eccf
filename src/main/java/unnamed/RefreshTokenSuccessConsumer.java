package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function3;

import java.util.Map;

/**
 * Handles the refresh result: on 200 with a token it stores the new access token and resends the
 * original request; otherwise it ends the session.
 */
final class RefreshTokenSuccessConsumer implements Consumer {
  final RefreshTokenHandler handler;

  @Override
  public final void accept(Object o) {
    ApiResponse res = (ApiResponse) o;
    if (res.statusCode == 200) {
      String body = res.body;
      AuthenticationInformation auth;
      if (body != null) {
        Object parsed = null;
        // Malformed JSON leaves the result null.
        try {
          GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory((TypeAdapterFactory) new StringAdapterFactory());
          builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
          parsed = builder.create().fromJson(body, AuthenticationInformation.class);
        } catch (Exception e) {
        }
        auth = (AuthenticationInformation) parsed;
      } else {
        auth = null;
      }
      // An answer without a token is a refused refresh: the session ends as for any other status.
      if (auth == null || auth.accessToken == null) {
        ApiConfig.getOnSessionExpired().invoke();
        return;
      }
      String accessToken = auth.accessToken;
      AuthenticationInformation currentAuth = SessionStorageKt.loadAuthenticationInformation(this.handler.context);
      if (currentAuth != null) {
        // Only the access token is replaced; the other stored fields are kept.
        currentAuth.accessToken = accessToken;
      }

      if (currentAuth != null) {
        SessionStorageKt.saveAuthenticationInformation(this.handler.context, currentAuth);
      }

      ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
      ApiConfig.ApiSetup.applyHeaders(accessToken);
      Map<String, String> headers = this.handler.request.getHeaders();
      // Replaces the expired header on the original request before resending it.
      headers.put("Authorization", "bearer ".concat(String.valueOf(accessToken)));
      // The retry uses RefreshRetryLambda, which skips the 401 check, so a second 401 cannot loop.
      this.handler.request.header(headers, true).responseString((Function3)(new RefreshRetryLambda(this)));
    } else {
      ApiConfig.ApiSetup apiSetup = ApiConfig.apiSetup;
      ApiConfig.getOnSessionExpired().invoke();
    }
  }

  RefreshTokenSuccessConsumer(RefreshTokenHandler handler) {
    this.handler = handler;
  }
}
