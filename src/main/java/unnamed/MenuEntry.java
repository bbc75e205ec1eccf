package unnamed;

/**
 * One entry of a menu section (Menu.menus). title, secondTitle and thirdTitle are the English, Thai
 * and Chinese titles; itemId is a Screen.screenName or a URL.
 */
public final class MenuEntry {
    public String title;
    public String secondTitle;
    public String thirdTitle;
    public String iconUrl;
    /**
     * One field holds both kinds of value, so readers must tell a screen name from a URL.
     */
    public String itemId;
}
