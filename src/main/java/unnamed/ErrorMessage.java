package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Token response of the university sign-in (POST .../adfs/oauth2/token, parsed by TokenLiveData).
 * accessToken is what the app sends as "token" to v1/accounts/login; idToken is kept for the
 * sign-out URL.
 */
public final class ErrorMessage {
    /**
     * The snake_case keys of the token response map onto these camelCase fields.
     */
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("id_token")
    public String idToken;
}
