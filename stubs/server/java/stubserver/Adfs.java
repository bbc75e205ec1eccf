// Stand-in backend for the app: the university sign-in (ADFS, OAuth authorization code) stand-in of the local stand-in server (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.Http.Response;
import static stubserver.Http.json;
import static stubserver.Http.obj;
import static stubserver.Http.str;
import static stubserver.Router.Auth.NONE;

/**
 * adfs/oauth2/authorize (302 to redirect_uri?code=...), adfs/oauth2/token (code -> OAuth token JSON),
 * adfs/oauth2/logout (sign-out page, 302 to post_logout_redirect_uri when given). The seed instructor's username is the only account.
 */
final class Adfs {
    private Adfs() {}

    static final long CODE_TTL_MILLIS = 5 * 60 * 1000L;
    static final long TOKEN_TTL_SECONDS = 3600;

    static void register(Router r, StubServer server) {
        State st = server.state;

        // Issues a code at once for login_hint, username or the seed instructor's username, with
        // no credential prompt, unlike ADFS, which authenticates the user before redirecting with
        // a code.
        r.add("GET", "adfs/oauth2/authorize", NONE, (q, m, user) -> {
            String redirect = q.param("redirect_uri");
            if (redirect == null || redirect.isEmpty()) {
                return Http.html(400, page("Sign-in error", "<p>redirect_uri is missing.</p>"));
            }
            String responseType = q.param("response_type");
            if (responseType != null && !responseType.equals("code")) {
                return Http.html(400, page("Sign-in error", "<p>Only response_type=code is supported.</p>"));
            }
            String username = q.param("login_hint") != null ? q.param("login_hint")
                    : q.param("username") != null ? q.param("username") : str(st.instructorSeed(), "username", "");
            String code = st.randomToken("code-");
            st.adfsCodes.put(code, new State.AdfsCode(username, q.param("client_id"), redirect, System.currentTimeMillis() + CODE_TTL_MILLIS));
            String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                    + (q.param("state") != null ? "&state=" + enc(q.param("state")) : "");
            String esc = location.replace("&", "&amp;").replace("\"", "&quot;");
            return Http.html(302, page("Signing in", "<meta http-equiv=\"refresh\" content=\"0;url=" + esc + "\">",
                    "<p>Signed in as " + escape(username) + ". <a href=\"" + esc + "\">Continue</a></p>"))
                    .header("Location", location);
        });

        r.add("POST", "adfs/oauth2/token", NONE, (q, m, user) -> {
            String grant = q.param("grant_type") == null ? "authorization_code" : q.param("grant_type");
            String username;
            if (grant.equals("authorization_code")) {
                String code = q.param("code");
                State.AdfsCode c = code == null ? null : st.adfsCodes.remove(code); // one-time
                if (c == null || c.expiresAt < System.currentTimeMillis()) {
                    return oauthError("invalid_grant", "The authorization code is not valid or was already used");
                }
                String redirect = q.param("redirect_uri");
                // An omitted redirect_uri passes this check, whereas OAuth 2.0 requires it to
                // match whenever the authorize request carried one.
                if (redirect != null && !redirect.isEmpty() && !redirect.equals(c.redirectUri)) {
                    return oauthError("invalid_grant", "redirect_uri does not match the authorize request");
                }
                String clientId = q.param("client_id");
                if (clientId != null && c.clientId != null && !clientId.equals(c.clientId)) {
                    return oauthError("invalid_client", "client_id does not match the authorize request");
                }
                username = c.username;
            } else {
                // Only the authorization_code grant is accepted here; ADFS also accepts
                // refresh_token and other grants.
                return oauthError("unsupported_grant_type", "grant_type " + grant + " is not supported");
            }
            long expiresAt = System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000;
            String access = st.randomToken("adfs-at-");
            String idToken = idToken(username, q.param("client_id"), server.baseUrl());
            st.adfsTokens.put(access, new State.AccessToken(username, expiresAt));
            st.adfsTokens.put(idToken, new State.AccessToken(username, expiresAt));
            return json(200, obj("access_token", access, "token_type", "bearer", "expires_in", TOKEN_TTL_SECONDS,
                    "resource", q.param("resource"),
                    "scope", q.param("scope") == null ? "openid" : q.param("scope"), "id_token", idToken));
        });

        Router.Handler signOut = (q, m, user) -> q.param("post_logout_redirect_uri") == null ? Http.html(200, page("Signed out",
                "<p>You have signed out of the university sign-in service.</p>"))
                : Http.html(302, page("Signed out", "")).header("Location", q.param("post_logout_redirect_uri"));
        r.add("GET", "adfs/oauth2/logout", NONE, signOut);
    }

    private static Response oauthError(String error, String description) {
        return json(400, obj("error", error, "error_description", description));
    }

    /** An unsigned JWT-shaped id_token (header.payload.signature), enough for reading its claims. */
    static String idToken(String username, String clientId, String issuer) {
        long now = System.currentTimeMillis() / 1000;
        // The token uses alg none and a fixed third part, so it is unsigned, unlike ADFS, which
        // signs its id_tokens.
        JsonObject header = obj("typ", "JWT", "alg", "none");
        JsonObject payload = obj("aud", clientId == null ? "" : clientId, "iss", issuer + "adfs", "iat", now, "nbf", now,
                "exp", now + TOKEN_TTL_SECONDS, "sub", username, "upn", username + "@university.example",
                "unique_name", "UNIVERSITY\\" + username, "nonce", Long.toHexString(System.nanoTime()));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(Http.GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Http.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".stub";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String page(String title, String body) {
        return page(title, "", body);
    }

    static String page(String title, String head, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>" + head + "</head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

}
