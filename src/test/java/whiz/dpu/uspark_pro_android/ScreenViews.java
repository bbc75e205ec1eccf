package whiz.dpu.uspark_pro_android;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Test support: the views of a type under a root, in layout order. */
public final class ScreenViews {
    private ScreenViews() {}

    /**
     * Pre-order, depth-first: the root comes before its children, and children come in index
     * order. Nothing matching gives an empty list.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
