/*
 * Shows one advisee's grade information. The advisee comes as the parcelable extra "advisee" on
 * the launching intent and is read lazily on first use. onCreate inflates the layout, binds the
 * advisee to the profile header, fills the segment tabs from a string array, and puts a
 * GradeRecordFragment, given the advisee's id, into the container. Views are found through a small
 * id-keyed cache.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.GradeRecordFragment;
import unnamed.Student;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.profile.AdviseeProfileHeaderView;
import whiz.uspark_pro_ui.widget.segment.SegmentTabView;

public final class GradeListActivity extends BaseActivity {
    /**
     * A Kotlin property reference for the lazy advisee property, pointing at its getter signature.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GradeListActivity.class), "advisee", "getAdvisee()Lwhiz/uspark_pro_data/entity/Student;"))};
    private HashMap viewCache;
    /**
     * Filled on first getValue from the intent extra, and then reused for later calls.
     */
    private final Lazy advisee;

    public GradeListActivity() {
        // Reads the advisee passed in the launching intent
        final class AdviseeIntentProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AppCompatActivity activity = GradeListActivity.this;
                Intrinsics.checkParameterIsNotNull(activity, "$receiver");
                return (Student) activity.getIntent().getParcelableExtra("advisee");
            }

            AdviseeIntentProvider() {
                super(0);
            }
        }
        this.advisee = LazyKt.lazy(new AdviseeIntentProvider());
    }

    /**
     * The first call reads the intent, so the activity must already have its intent when this
     * runs.
     */
    private final Student getAdvisee() {
        return (Student)this.advisee.getValue();
    }

    /**
     * Looks up an id in the cache and falls back to findViewById on a miss. A null result is
     * stored too, but it reads back as a miss, so that id is searched again on the next call. With
     * id 5 not yet cached, the first call runs findViewById(5) and stores the view, and later
     * calls return it straight from the map.
     */
    @Override
    public final View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findCachedView call, because the views being looked up only exist
        // once this layout is set.
        this.setContentView(R.layout.activity_grade_list);
        AdviseeProfileHeaderView profileView = (AdviseeProfileHeaderView)this.findCachedView(R.id.vAdviseeProfile);
        Student student = this.getAdvisee();
        // Throws if the intent carried no "advisee" extra, instead of passing null to the header.
        Intrinsics.checkExpressionValueIsNotNull(student, "advisee");
        profileView.bindAdvisee(student);
        // The tab titles come from resources, so the number of tabs follows that array.
        String[] array = this.getResources().getStringArray(R.array.GradeListTabTitles);
        SegmentTabView tabView = (SegmentTabView)this.findCachedView(R.id.vTab);
        Intrinsics.checkExpressionValueIsNotNull(array, "tabTitles");
        tabView.setTabs(array, TabSelectionListener.INSTANCE);
        long adviseeId = this.getAdvisee().id;
        GradeRecordFragment gradeRecordFragment = new GradeRecordFragment();
        Bundle args = new Bundle();
        // The fragment reads the advisee id under the key "id", so it needs no other route to the
        // advisee.
        args.putLong("id", adviseeId);
        gradeRecordFragment.setArguments(args);
        Fragment fragment = (Fragment)gradeRecordFragment;
        // replace swaps out whatever fragment the container already holds, so it shows only this
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }

    @Override
    public final void setupListeners() {

    }
}
