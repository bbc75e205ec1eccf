package unnamed;

/**
 * Session tokens from v1/accounts/login, v1/accounts/login_adfs and v1/accounts/tokens/refresh;
 * the refresh replaces accessToken.
 */
public final class AuthenticationInformation {
    public String accessToken;
    /**
     * Kept across refreshes, since a refresh replaces only accessToken.
     */
    public String refreshToken;

    /** The bearer token; same value as accessToken. */
    public final String getToken() {
        return this.accessToken;
    }
}
