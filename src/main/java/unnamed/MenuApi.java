package unnamed;

import io.reactivex.Single;

/**
 * The instructor's menu.
 */
public interface MenuApi {
    /** GET v1/instructors/menus. */
    Single<ApiResponse> fetchMenu();
}
