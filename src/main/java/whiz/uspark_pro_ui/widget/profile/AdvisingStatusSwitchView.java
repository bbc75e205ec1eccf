/*
 * A titled on/off switch for an advising-allowed flag. Each constructor inflates
 * view_advising_status_switch, and bind sets the title, the switch position and the callback that
 * later changes report to. Views are reached through a lazily built id-to-view cache, so the
 * switch is searched for once even though bind reads it twice. Each later bind call replaces the
 * previous callback.
 */
package whiz.uspark_pro_ui.widget.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.R;

public final class AdvisingStatusSwitchView extends ConstraintLayout {

    private HashMap viewCache;

    public AdvisingStatusSwitchView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_advising_status_switch, this);
    }

    public AdvisingStatusSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_advising_status_switch, this);
    }

    public AdvisingStatusSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_advising_status_switch, this);
    }

    /**
     * onStatusChanged receives the new checked state through CheckedChangeListener each time the
     * switch changes after bind has attached it.
     */
    public final void bind(String title, boolean isAllowed, Function1<? super Boolean, Unit> onStatusChanged) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onStatusChanged, "onStatusChanged");
        TextView tvAdvisingStatusTitle = (TextView) findCachedView(R.id.tvAdvisingStatusTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvAdvisingStatusTitle, "tvAdvisingStatusTitle");
        tvAdvisingStatusTitle.setText(title);
        Switch switchAdvisingStatus = (Switch) findCachedView(R.id.swAdvisingStatus);
        Intrinsics.checkExpressionValueIsNotNull(switchAdvisingStatus, "swAdvisingStatus");
        // The listener of an earlier bind is taken off and the state is set before the new one is
        // attached, so this call reports the value to neither callback.
        switchAdvisingStatus.setOnCheckedChangeListener(null);
        switchAdvisingStatus.setChecked(isAllowed);
        ((Switch) findCachedView(R.id.swAdvisingStatus)).setOnCheckedChangeListener(new CheckedChangeListener(onStatusChanged));
    }

    /**
     * Returns the stored view for an id, searching the tree only when no non-null view is stored
     * yet.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
