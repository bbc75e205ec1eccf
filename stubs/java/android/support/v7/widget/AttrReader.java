package android.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Not a class of the support library: a helper of the stand-ins in this package. The real widgets
 * read their {@code app:} attributes through the library's own R.styleable; a stand-in cannot refer
 * to the app's generated R, so it looks the attribute up by name. First as a declared attr of the
 * app ({@code <declare-styleable>}/{@code <attr>} in res/values, resolved with getIdentifier and read
 * with obtainStyledAttributes, so references, theme attributes and styles work); when the app does
 * not declare it, straight from the AttributeSet by attribute name.
 */
final class AttrReader {
    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)\\s*(dip|dp|sp|px|pt|in|mm)?");

    private AttrReader() {
    }

    /** The app's attr id of that name, or 0. */
    static int appAttr(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "attr", context.getPackageName());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A TypedArray holding just that attribute (index 0), or null when the app does not declare it. */
    static TypedArray obtain(Context context, AttributeSet attrs, String name, int defStyleAttr) {
        int id = appAttr(context, name);
        if (id == 0) {
            return null;
        }
        return context.obtainStyledAttributes(attrs, new int[]{id}, defStyleAttr, 0);
    }

    /** Index of the non-framework attribute of that name in the set, or -1. */
    static int indexOf(AttributeSet attrs, String name) {
        if (attrs == null) {
            return -1;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            int resId = attrs.getAttributeNameResource(i);
            if (resId != 0 && (resId >>> 24) == 0x01) {
                continue; // android:<name>
            }
            return i;
        }
        return -1;
    }

    static String getString(Context context, AttributeSet attrs, String name, int defStyleAttr) {
        TypedArray a = obtain(context, attrs, name, defStyleAttr);
        if (a != null) {
            try {
                if (a.hasValue(0)) {
                    return a.getString(0);
                }
                return null;
            } finally {
                a.recycle();
            }
        }
        int i = indexOf(attrs, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getString(res);
        }
        return attrs.getAttributeValue(i);
    }

    static boolean getBoolean(Context context, AttributeSet attrs, String name, int defStyleAttr, boolean def) {
        TypedArray a = obtain(context, attrs, name, defStyleAttr);
        if (a != null) {
            try {
                return a.getBoolean(0, def);
            } finally {
                a.recycle();
            }
        }
        int i = indexOf(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getBoolean(res);
        }
        return attrs.getAttributeBooleanValue(i, def);
    }

    static int getInt(Context context, AttributeSet attrs, String name, int defStyleAttr, int def) {
        TypedArray a = obtain(context, attrs, name, defStyleAttr);
        if (a != null) {
            try {
                return a.getInt(0, def);
            } finally {
                a.recycle();
            }
        }
        int i = indexOf(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getInteger(res);
        }
        return attrs.getAttributeIntValue(i, def);
    }

    static float getDimension(Context context, AttributeSet attrs, String name, int defStyleAttr, float def) {
        TypedArray a = obtain(context, attrs, name, defStyleAttr);
        if (a != null) {
            try {
                return a.getDimension(0, def);
            } finally {
                a.recycle();
            }
        }
        int i = indexOf(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(i);
        if (value == null) {
            return def;
        }
        Matcher m = DIMENSION.matcher(value.trim());
        if (!m.matches()) {
            return def;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2) == null ? "px" : m.group(2);
        int complexUnit;
        switch (unit) {
            case "dip":
            case "dp":
                complexUnit = TypedValue.COMPLEX_UNIT_DIP;
                break;
            case "sp":
                complexUnit = TypedValue.COMPLEX_UNIT_SP;
                break;
            case "pt":
                complexUnit = TypedValue.COMPLEX_UNIT_PT;
                break;
            case "in":
                complexUnit = TypedValue.COMPLEX_UNIT_IN;
                break;
            case "mm":
                complexUnit = TypedValue.COMPLEX_UNIT_MM;
                break;
            default:
                complexUnit = TypedValue.COMPLEX_UNIT_PX;
                break;
        }
        return TypedValue.applyDimension(complexUnit, number, context.getResources().getDisplayMetrics());
    }

    static ColorStateList getColorStateList(Context context, AttributeSet attrs, String name, int defStyleAttr) {
        TypedArray a = obtain(context, attrs, name, defStyleAttr);
        if (a != null) {
            try {
                return a.hasValue(0) ? a.getColorStateList(0) : null;
            } finally {
                a.recycle();
            }
        }
        int i = indexOf(attrs, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getColorStateList(res, context.getTheme());
        }
        String value = attrs.getAttributeValue(i);
        try {
            return value == null ? null : ColorStateList.valueOf(Color.parseColor(value));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
