/*
 * Exposes the instructor's menu as one observable, wrapped result.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * The instructor's menu.
 */
public interface StatusDataSource {
    LiveData<DataWrapper<MenuResponse>> observeMenu();
}
