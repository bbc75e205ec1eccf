/*
 * Builds a row of radio-button tabs from an array of titles and reports the chosen tab's position
 * to a callback. setTabs empties the radio group and refills it, reusing the left and right edge
 * tabs from the inflated layout, and inflating a corner tab for a single title or plain tabs for
 * middle positions. Afterwards a fresh TabCheckListener turns checked ids back into positions.
 */
package whiz.uspark_pro_ui.widget.segment;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import unnamed.R;

public final class SegmentTabView extends ConstraintLayout {
    /**
     * Each call discards the previous tabs; with an empty array no tab is added. For
     * {"A","B","C"}: A goes on the left tab, B on an inflated tab with id 1, and C on the right
     * tab.
     */
    public final void setTabs(String titles[], Function1<? super Integer, Unit> onTabClicked) {
        int containerId = R.id.rgContainer;
        // The edge tabs are looked up by id (and kept in the view cache) before removeAllViews so
        // they can be re-added, also after a single-title call left only the centre tab in the group.
        View left = this.findCachedView(R.id.rbLeftTab);
        View right = this.findCachedView(R.id.rbRightTab);
        ((RadioGroup) this.findCachedView(containerId)).removeAllViews();
        {
            if(titles.length == 1) {
                String title = ArraysKt.getLastIndex(titles) >= 0 ? titles[0] : "";
                // The group is passed only for layout params; attachToRoot is false because the
                // view is added explicitly below.
                View view = LayoutInflater.from(this.getContext()).inflate(
                        R.layout.view_segment_center_corner, (RadioGroup) this.findCachedView(containerId), false);
                view.setId(R.id.rbCenterCornerTab);
                RadioButton radioButton = (view instanceof RadioButton)
                        ? (RadioButton) view
                        : null;
                ((RadioGroup) this.findCachedView(containerId)).addView(view);
                // The listener is bound before the tab is checked, so the check below can reach
                // onTabClicked as index 0.
                this.bindTabListener(titles, onTabClicked);
                if (radioButton != null) {
                    radioButton.setText(title);
                    radioButton.setChecked(true);
                    radioButton.setTextColor(Color.WHITE);
                }
                 return;
            }
        }

        int size = titles.length;
        int index = 0;
        while(index < size) {
            String title = titles[index];
            int nextIndex = index + 1;

            {
                // With two titles only the left and right tabs are used; a middle tab is inflated
                // only for positions strictly between the first and last.
                if(index == 0) {
                    ((RadioGroup) this.findCachedView(containerId)).addView(left);
                    RadioButton leftTab = (RadioButton) this.findCachedView(R.id.rbLeftTab);
                    leftTab.setText(title);

                 } else if(index == ArraysKt.getLastIndex(titles)) {
                    ((RadioGroup) this.findCachedView(containerId)).addView(right);
                    RadioButton rightTab = (RadioButton) this.findCachedView(R.id.rbRightTab);
                    rightTab.setText(title);

                                                                          } else {
                         // middle tabs use their position as the view id
                         View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_center, (RadioGroup) this.findCachedView(containerId), false);
                         // TabCheckListener reports this id as the position, so a middle tab's id
                         // must equal its index.
                         view.setId(index);
                        RadioButton radioButton = (view instanceof RadioButton)?(RadioButton)view:null;
                        if (radioButton != null) {
                            radioButton.setText(title);
                        }
                        ((RadioGroup) this.findCachedView(containerId)).addView(view);

                                                                                              }
            }

            index = nextIndex;
        }
        // Rebinding after the loop gives the listener the new titles, whose last index is what the
        // right tab reports.
        this.bindTabListener(titles, onTabClicked);
        RadioButton leftTab = (RadioButton) this.findCachedView(R.id.rbLeftTab);
        if(leftTab != null) {
            leftTab.setChecked(true);
        }
    }

    /**
     * Replaces any listener from an earlier setTabs call, so check changes report through the
     * latest titles and onTabClicked.
     */
    private final void bindTabListener(String titles[], Function1<? super Integer, Unit> onTabClicked) {
        ((RadioGroup) this.findCachedView(R.id.rgContainer)).setOnCheckedChangeListener(null);
        ((RadioGroup) this.findCachedView(R.id.rgContainer)).setOnCheckedChangeListener(new TabCheckListener(titles, onTabClicked));
    }

    /**
     * Maps a boxed view id to its View; created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the stored view, or finds it in this hierarchy and stores it. A null result is
     * stored too, but reads as missing and is searched again. A found view stays reachable here
     * after it leaves the hierarchy.
     */
    private View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public SegmentTabView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr);
        // Each constructor inflates the tab layout into this view, so the radio group and edge
        // tabs exist before setTabs runs.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, this);
    }

    public SegmentTabView(Context context, AttributeSet attrs) {  super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, this);
    }

    public SegmentTabView(Context context) {  super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, this);
    }
}
