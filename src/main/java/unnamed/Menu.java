package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Menu section with headers in three languages and its list of items. The headers go through
 * Intrinsics.checkParameterIsNotNull, but the list does not.
 */
public final class Menu {
    @SerializedName("headerEn")
    public final String headerEn;
    @SerializedName("headerTh")
    public final String headerTh;
    @SerializedName("headerCn")
    public final String headerCn;
    @SerializedName("menus")
    private final List<MenuEntry> menus;

    private Menu(String headerEn, String headerTh, String headerCn, List<MenuEntry> menus) {
        Intrinsics.checkParameterIsNotNull(headerEn, "headerEn");
        Intrinsics.checkParameterIsNotNull(headerTh, "headerTh");
        Intrinsics.checkParameterIsNotNull(headerCn, "headerCn");

        this.headerEn = headerEn;
        this.headerTh = headerTh;
        this.headerCn = headerCn;

        this.menus = menus;
    }

    @SuppressWarnings("unchecked")
    private Menu() {
        // The placeholder constructor uses CollectionsKt.emptyList() as the item list, and getMenus uses the same
        // CollectionsKt.emptyList() as its fallback.
        this("", "", "", (List) CollectionsKt.emptyList());
    }

    @SuppressWarnings("unchecked")
    public final List<MenuEntry> getMenus() {
        // The field can still be null despite being final, because the constructor stores menus
        // without a check. Callers always get a list here, never null.
        return this.menus == null ? (List) CollectionsKt.emptyList() : this.menus;
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof Menu) {
                Menu other = (Menu)o;
                // Equality uses the raw menus field, not getMenus. A null list and a CollectionsKt.emptyList() list
                // can therefore compare unequal even though getMenus returns the same thing for
                // both.
                if(Intrinsics.areEqual(this.headerEn, other.headerEn) && Intrinsics.areEqual(this.headerTh, other.headerTh) && Intrinsics.areEqual(this.headerCn, other.headerCn) && Intrinsics.areEqual(this.menus, other.menus)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        byte zero = 0;
        String value = this.headerEn;
        int result = 31 * (value != null?value.hashCode():0);
        value = this.headerTh;
        int next = 31 * (result + (value != null?value.hashCode():0));
        value = this.headerCn;
        result = 31 * (next + (value != null?value.hashCode():0));
        List menuList = this.menus;
        // The list hash is added last without the multiply, so it contributes unscaled.
        result += menuList != null?menuList.hashCode():zero;
        return result;
    }

    @Override
    public final String toString() {
        return "Menu(headerEn=" + this.headerEn + ", headerTh=" + this.headerTh + ", headerCn=" + this.headerCn + ", _items=" + this.menus + ")";
    }
}
