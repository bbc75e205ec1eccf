/*
 * Tab-selection callback that takes the index as a Number, reads it as an int, and returns Unit
 * with no other effect.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


final class TabSelectionListener extends Lambda implements Function1 {
    /**
     * The single shared instance that GradeListActivity passes to its tab view.
     */
    public static final TabSelectionListener INSTANCE = new TabSelectionListener();

    TabSelectionListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object index) {
        ((Number)index).intValue();
        return Unit.INSTANCE;
    }
}
