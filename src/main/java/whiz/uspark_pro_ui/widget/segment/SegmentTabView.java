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
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import unnamed.R;

/**
 * Segmented tab bar built from a RadioGroup. The first tab uses the rbLeftTab view, the last uses
 * rbRightTab and any tabs between are inflated per call. A single title gets one rbCenterCornerTab
 * instead.
 */
public final class SegmentTabView extends ConstraintLayout {
    public final void setTabs(String titles[], Function1<? super Integer, Unit> onTabClicked) {
        int i;
        int containerId = R.id.rgContainer;
        // The edge tabs are looked up by id (and kept in the view cache) before removeAllViews so
        // they can be re-added, also after a single-title call left only the centre tab in the group.
        View left = this.findCachedView(R.id.rbLeftTab);
        View right = this.findCachedView(R.id.rbRightTab);
        ((RadioGroup) this.findCachedView(containerId)).removeAllViews();
        int one = 1;
        {
            i = 0;
            if(titles.length == one) {
                // The title is only read when the array is non-empty. With a single title this
                // resolves to titles[0].
                String title = ArraysKt.getLastIndex(titles) >= i ? titles[i] : "";
                View view = LayoutInflater.from(this.getContext()).inflate(
                        R.layout.view_segment_center_corner, (RadioGroup) this.findCachedView(containerId), false);
                view.setId(R.id.rbCenterCornerTab);
                RadioButton radioButton = (view instanceof RadioButton)
                        ? (RadioButton) view
                        : null;
                ((RadioGroup) this.findCachedView(containerId)).addView(view);
                // The listener is bound before setChecked so the initial check reports index 0 to
                // onTabClicked.
                this.bindTabListener(titles, onTabClicked);
                if (radioButton != null) {
                    radioButton.setText(title);
                    radioButton.setChecked(one != 0);
                    radioButton.setTextColor(Color.WHITE);
                }
                 return;
            }
        }

        int size = titles.length;
        int iIndex = i;
        while(iIndex < size) {
            String title = titles[iIndex];
            int nextIndex = iIndex + 1;

            {
                int tabIndex = iIndex ;
                // With two titles there are no middle tabs, only left and right.
                if(tabIndex == i) {
                    ((RadioGroup) this.findCachedView(containerId)).addView(left);
                    RadioButton leftTab = (RadioButton) this.findCachedView(R.id.rbLeftTab);
                    leftTab.setText(title);

                 } else if(tabIndex == ArraysKt.getLastIndex(titles)) {
                    ((RadioGroup) this.findCachedView(containerId)).addView(right);
                    RadioButton rightTab = (RadioButton) this.findCachedView(R.id.rbRightTab);
                    rightTab.setText(title);

                                                                          } else {
                         // middle tabs use their position as the view id
                         View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_center, (RadioGroup) this.findCachedView(containerId), false);
                         // Middle tab ids are their array positions, so TabCheckListener can pass
                         // checkedId straight through as the index. Such ids must not collide with
                         // rbLeftTab or rbRightTab.
                         view.setId(iIndex);
                        RadioButton radioButton = (view instanceof RadioButton)?(RadioButton)view:(RadioButton)null;
                        if (radioButton != null) {
                            radioButton.setText(title);
                        }
                        ((RadioGroup) this.findCachedView(containerId)).addView(view);

                                                                                              }
            }

            iIndex = nextIndex;
        }
        this.bindTabListener(titles, onTabClicked);
        // rbLeftTab is only in the group when titles is non-empty. With an empty array nothing is
        // checked and no callback fires.
        RadioButton leftTab = (RadioButton) this.findCachedView(R.id.rbLeftTab);
        if(leftTab != null) {
            leftTab.setChecked(one != 0);
        }
    }

    private final void bindTabListener(String titles[], Function1<? super Integer, Unit> onTabClicked) {
        ((RadioGroup) this.findCachedView(R.id.rgContainer)).setOnCheckedChangeListener(null);
        ((RadioGroup) this.findCachedView(R.id.rgContainer)).setOnCheckedChangeListener((android.widget.RadioGroup.OnCheckedChangeListener) new TabCheckListener(titles, onTabClicked));
    }

    private HashMap viewCache;

    /**
     * Lookups are cached per id, including null results. A view that is absent on first lookup
     * stays null even if added later.
     */
    private View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap map = this.viewCache;
        int key = id;
        View view = (View) map.get(key);
        if(view == null) {
            view = this.findViewById(id);
            map.put(key, view);
        }

        return view;
    }

    public SegmentTabView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, (ViewGroup)this);
    }

    public SegmentTabView(Context context, AttributeSet attrs) {  super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, (ViewGroup)this);
    }

    public SegmentTabView(Context context) {  super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_segment_tab, (ViewGroup)this);
    }
}
