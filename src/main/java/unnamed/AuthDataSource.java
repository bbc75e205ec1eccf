package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * Sign-in: each call starts its request and publishes one result.
 */
public interface AuthDataSource {
    /** ADFS sign-in by user name (v1/accounts/login_adfs). */
    LiveData<DataWrapper<AuthenticationInformation>> loginAdfs(String username, String deviceID, String operatorName);

    /** Sign-in by university token (v1/accounts/login). */
    LiveData<DataWrapper<AuthenticationInformation>> loginWithToken(String token, String deviceID, String operatorName);

    /** Exchanges the ADFS authorization code at the token endpoint. */
    LiveData<DataWrapper<ErrorMessage>> requestToken(String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code);
}
