/*
 * Stores and reads the single menu response under one fixed Storo key; setMenu overwrites it.
 */
package unnamed;

import st.lowlevel.storo.Storo;

/**
 * MenuCache kept in Storo.
 */
public final class InstructorMenuStorage implements MenuCache {
    private static final String KEY_MENU = "instructor_menu";

    @Override
    public final MenuResponse getMenu() {
        // A plain class token is enough here because MenuResponse is not generic.
        return Storo.get(KEY_MENU, MenuResponse.class).execute();
    }

    @Override
    public final void setMenu(MenuResponse menu) {
        Storo.put(KEY_MENU, menu).execute();
    }
}
