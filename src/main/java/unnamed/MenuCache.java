package unnamed;

/**
 * Cache of the instructor's menu.
 */
public interface MenuCache {
    /**
     * The menu last passed to setMenu; no save time is kept for it.
     */
    MenuResponse getMenu();

    void setMenu(MenuResponse menu);
}
