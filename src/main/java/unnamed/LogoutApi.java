package unnamed;

import io.reactivex.Single;

/**
 * The instructor's menu.
 */
public interface LogoutApi {
    /** GET v1/instructors/menus. */
    Single<ApiResponse> logout();
}
