package unnamed;

import io.reactivex.Single;

/**
 * Account calls. Each result is the parsed response of one request, emitted on the main thread.
 */
public interface AuthApi {
    /** POST v1/accounts/login with the university token. */
    Single<ApiResponse> loginWithToken(String token, String deviceID, String operatorName);

    /** POST v1/accounts/login_adfs with the ADFS user name. */
    Single<ApiResponse> loginAdfs(String username, String deviceID, String operatorName);

    /** POST to the ADFS token endpoint, exchanging the authorization code. */
    Single<ApiResponse> requestToken(String clientId, String scope, String grantType, String clientSecret, String redirectUri, String code);

    /** POST v1/accounts/logout for this user and device. */
    Single<ApiResponse> logout(String userId, String deviceId);
}
