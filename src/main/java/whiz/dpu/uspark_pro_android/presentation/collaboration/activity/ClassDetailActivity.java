/*
 * Shows one class's header (color, icon, course name, code and section) and switches tab fragments
 * from a bottom navigation bar. Every value comes from Intent extras read lazily through the
 * Getter lambdas, each with a default for a missing extra. onCreate fills the header and then
 * selects the activity tab, which fires TabSelectedListener. That listener reads the values
 * through the static accessors and swaps fragments into flContainer via showFragment. selectedTab,
 * read and written only by the listener, stops a reselected tab from rebuilding its fragment.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.support.v4.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.StatusBarHelper;
import unnamed.ImageLoader;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.profile.ProfileHeaderView;

public final class ClassDetailActivity extends BaseActivity {
    /**
     * Property metadata for the seven lazily read values, in the same order as the Lazy fields;
     * this class never reads the array.
     */
    static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "id", "getId()J")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "courseCode", "getCourseCode()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "courseName", "getCourseName()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "sectionNumber", "getSectionNumber()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "classIconUrl", "getClassIconUrl()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "color", "getColor()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassDetailActivity.class), "allMemberCount", "getAllMemberCount()I"))};
    /**
     * Menu item id of the last tab the listener handled; it starts at 0, so the first selection
     * made in onCreate counts as a change.
     */
    private int selectedTab;
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private HashMap viewCache;
    /**
     * Each Lazy runs its getter once, on the first getValue, and returns the cached value after
     * that, so each extra is read from the Intent at most once.
     */
    private final Lazy idLazy = LazyKt.lazy(new IdGetter());
    private final Lazy courseCodeLazy = LazyKt.lazy(new CourseCodeGetter());
    private final Lazy courseNameLazy = LazyKt.lazy(new CourseNameGetter());
    private final Lazy sectionNumberLazy = LazyKt.lazy(new SectionNumberGetter());
    private final Lazy classIconUrlLazy = LazyKt.lazy(new ClassIconUrlGetter());
    private final Lazy colorLazy = LazyKt.lazy(new ColorGetter());
    private final Lazy allMemberCountLazy = LazyKt.lazy(new AllMemberCountGetter());

    /**
     * Static accessors let TabSelectedListener, a separate class, read and write the private
     * field.
     */
    public static final int getSelectedTab(ClassDetailActivity classDetailActivity) {
        return classDetailActivity.selectedTab;
    }

    public static final void setSelectedTab(ClassDetailActivity classDetailActivity, int i) {
        classDetailActivity.selectedTab = i;
    }

    final class AllMemberCountGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // A missing extra gives a count of 0.
            return Integer.valueOf(ClassDetailActivity.this.getIntent().getIntExtra("allMemberCount", 0));
        }

        AllMemberCountGetter() {
            super(0);
        }
    }

    final class ClassIconUrlGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("classIconUrl");
            // A missing extra becomes an empty string, so callers never receive null; the other
            // string getters do the same.
            return stringExtra != null ? stringExtra : "";
        }

        ClassIconUrlGetter() {
            super(0);
        }
    }

    final class ColorGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Falls back to -16777216 when no color is passed, the same value the checked tab
            // color uses below.
            return Integer.valueOf(ClassDetailActivity.this.getIntent().getIntExtra("color", -16777216));
        }

        ColorGetter() {
            super(0);
        }
    }

    final class CourseCodeGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("courseCode");
            return stringExtra != null ? stringExtra : "";
        }

        CourseCodeGetter() {
            super(0);
        }
    }

    final class CourseNameGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("courseName");
            return stringExtra != null ? stringExtra : "";
        }

        CourseNameGetter() {
            super(0);
        }
    }

    final class IdGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Defaults to 0, and that 0 is then handed to every tab fragment as classId.
            return Long.valueOf(ClassDetailActivity.this.getIntent().getLongExtra("id", 0));
        }

        IdGetter() {
            super(0);
        }
    }

    final class SectionNumberGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("sectionNumber");
            return stringExtra != null ? stringExtra : "";
        }

        SectionNumberGetter() {
            super(0);
        }
    }

    /**
     * Bridge to the private getColor for the listener.
     */
    public static final int getColor(ClassDetailActivity classDetailActivity) {
        return classDetailActivity.getColor();
    }

    public static final void showFragment(ClassDetailActivity classDetailActivity, Fragment fragment) {
        // replace swaps out whatever fragment is in flContainer; commit schedules the transaction
        // rather than running it immediately.
        classDetailActivity.getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }

    public static final long getClassId(ClassDetailActivity classDetailActivity) {
        // The Lazy yields Object, so the value is cast through Number and unboxed on every call,
        // while the Intent is read only the first time.
        return ((Number) classDetailActivity.idLazy.getValue()).longValue();
    }

    public static final int getAllMemberCount(ClassDetailActivity classDetailActivity) {
        return ((Number) classDetailActivity.allMemberCountLazy.getValue()).intValue();
    }

    private final String getCourseCode() {
        return (String) this.courseCodeLazy.getValue();
    }

    public static final String getCourseCode(ClassDetailActivity classDetailActivity) {
        return classDetailActivity.getCourseCode();
    }

    private final String getSectionNumber() {
        return (String) this.sectionNumberLazy.getValue();
    }

    public static final String getSectionNumber(ClassDetailActivity classDetailActivity) {
        return classDetailActivity.getSectionNumber();
    }

    private final int getColor() {
        return ((Number) this.colorLazy.getValue()).intValue();
    }

    /**
     * The three setup hooks are empty; all setup happens in onCreate.
     */
    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, or findViewById finds nothing.
        setContentView((int) R.layout.activity_class_detail);
        ProfileHeaderView profileHeaderView = (ProfileHeaderView) findCachedView(R.id.vProfile);
        // Title, subtitle and vertical bar all get the same color value, -1.
        profileHeaderView.setTitleColor(-1);
        profileHeaderView.setSubTitleColor(-1);
        profileHeaderView.setVerticalBarColor(-1);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // Status bar and header background take the same intent color, so they match.
        StatusBarHelper.applyStatusBarColor(window, getColor());
        ((ConstraintLayout) findCachedView(R.id.clHeader)).setBackgroundColor(getColor());
        ImageView imageView = (ImageView) findCachedView(R.id.ivClassIcon);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ivClassIcon");
        ImageLoader.loadImage(imageView, (String) this.classIconUrlLazy.getValue());
        TextView textView = (TextView) findCachedView(R.id.tvCourseName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCourseName");
        textView.setText((CharSequence) this.courseNameLazy.getValue());
        textView = (TextView) findCachedView(R.id.tvCourseCode);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCourseCode");
        textView.setText(getCourseCode());
        textView = (TextView) findCachedView(R.id.tvSectionNumber);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvSectionNumber");
        textView.setText(getSectionNumber());
        // Checked tab: black, unchecked tab: gray
        int[][] states = new int[][]{new int[]{16842912}, new int[]{-16842912}};
        // Colors pair with states by index: the first state gets the first color and the second
        // state gets the second color.
        ColorStateList colorStateList = new ColorStateList(states, new int[]{-16777216, -7829368});
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bnvClassDetail);
        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
        // The listener must be in place before setSelectedItemId, otherwise the initial selection
        // would build no fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) new TabSelectedListener(this, colorStateList));
        // Fires the listener, which builds and shows the activity tab's fragment.
        bottomNavigationView.setSelectedItemId(R.id.tabActivity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
