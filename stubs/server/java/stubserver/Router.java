// Stand-in backend for the app: routing and the x-api-key / bearer checks of the local stand-in server (the university's real backend and sign-in service can't be had here).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Http.ApiException;
import static stubserver.Http.Request;
import static stubserver.Http.Response;

/** Routes a normalised path (no leading slash) to a handler, after the checks its route asks for. */
final class Router {
    enum Auth {
        /** no check (sign-in stand-in, admin hooks, files) */
        NONE,
        /** x-api-key only */
        KEY,
        /** x-api-key and a valid bearer access token */
        BEARER
    }

    interface Handler {
        /** @param userId the user of the bearer token for {@link Auth#BEARER} routes, else null */
        Response handle(Request q, Matcher m, String userId) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Auth auth;
        final Handler handler;

        Route(String method, Pattern pattern, Auth auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;
    private final String apiKey;

    Router(State state, String apiKey) {
        this.state = state;
        this.apiKey = apiKey;
    }

    void add(String method, String regex, Auth auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    /** The token of an "Authorization: Bearer <token>" header (any case), or null. */
    static String bearer(Request q) {
        String h = q.header("authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.toLowerCase(Locale.ROOT).startsWith("bearer ")) h = h.substring(7).trim();
        else return null;
        return h.isEmpty() ? null : h;
    }

    Response dispatch(Request q) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(q.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(q.method)) continue;
            try {
                String userId = null;
                if (r.auth != Auth.NONE) {
                    String key = q.header("x-api-key");
                    if (key == null || !key.equals(apiKey)) {
                        return Http.error(403, "-1", "Invalid API key");
                    }
                }
                synchronized (state) {
                    if (r.auth == Auth.BEARER) {
                        String token = bearer(q);
                        if (token == null) return Http.error(401, "-10", "Authorization is required");
                        userId = state.validAccessToken(token);
                        if (userId == null) {
                            return state.knownAccessToken(token)
                                    ? Http.error(401, "-11", "Access token has expired")
                                    : Http.error(401, "-10", "Access token is not valid");
                        }
                    }
                    return r.handler.handle(q, m, userId);
                }
            } catch (ApiException e) {
                return Http.error(e.status, e.id, e.getMessage());
            } catch (NumberFormatException e) {
                return Http.error(400, "-400", "Bad request: " + e.getMessage());
            } catch (Exception e) {
                return Http.error(500, "-500", "Server error: " + e);
            }
        }
        return pathKnown ? Http.error(405, "-405", "Method not allowed") : Http.error(404, "-404", "Not found: /" + q.path);
    }
}
