/*
 * Turns a radio group's checked id into a tab position and passes it to the onTabClicked callback.
 */
package whiz.uspark_pro_ui.widget.segment;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import android.widget.RadioGroup;

import unnamed.R;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The single-title rbCenterCornerTab is the first tab, index 0.
        int index = checkedId == R.id.rbLeftTab || checkedId == R.id.rbCenterCornerTab?
                0: checkedId == R.id.rbRightTab?
                ArraysKt.getLastIndex(titles): checkedId;
        this.onTabClicked.invoke(index);
    }

    /**
     * Used only to compute the last index reported for the right tab.
     */
    private final String[] titles;
    private final Function1 onTabClicked;


 /*package*/ TabCheckListener(String[] titles, Function1 onTabClicked) { super();
        this.titles = titles;
        this.onTabClicked = onTabClicked;
    }
}
