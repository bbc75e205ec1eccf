/*
 * Shows one class's attendance summary and its list of attendance sessions. The view model is
 * built lazily, scoped to this fragment, and handed a network repository made from the activity
 * context. The fragment observes three of its streams: the loading flag drives the pull-to-refresh
 * spinner, each summary rebuilds the header and the session list, and each error opens a dialog.
 * The launch arguments classId, color, courseCode and section are read lazily from the arguments
 * bundle, each with a fallback. Views are found through a per-fragment id cache that is cleared
 * when the view is destroyed.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.anko.internals.AnkoInternals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check.AttendanceCheckingActivity;
import whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info.AttendanceInfoActivity;
import whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.list.AttendanceClassListViewModel;
import whiz.uspark_pro_ui.widget.attendance.class_list.AttendanceClassListView;
import whiz.uspark_pro_ui.widget.attendance.class_list.AttendanceInfoSummaryView;
import whiz.uspark_pro_ui.widget.attendance.class_list.ItemClickListener;
import whiz.uspark_pro_ui.widget.general.HorizontalProportionView;

public final class AttendanceClassListFragment extends BaseFragment {

    /**
     * Reflective references to the five lazily computed properties, each named with its getter's
     * JVM signature, in the same order as the fields below.
     */
    static final KProperty[] delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceClassListFragment.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/collaboration/attendance/list/AttendanceClassListViewModel;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceClassListFragment.class), "classId", "getClassId()J")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceClassListFragment.class), "color", "getColor()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceClassListFragment.class), "courseCode", "getCourseCode()Ljava/lang/String;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceClassListFragment.class), "section", "getSection()Ljava/lang/String;"))};

    /**
     * Singleton companion; the byte-argument constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Computed once per fragment instance, on first access. The provider can hand back a view
     * model retained from an earlier instance, and each new fragment instance then assigns that
     * model a fresh repository. getActivity() must be non-null on first access or this throws, so
     * the first access must happen while the fragment is attached.
     */
    private final Lazy viewModel = LazyKt.lazy((Function0) (new Function0() {
        @Override
        public Object invoke() {
            AttendanceClassListViewModel model = ViewModelProviders.of(AttendanceClassListFragment.this).get(AttendanceClassListViewModel.class);
            FragmentActivity activity = AttendanceClassListFragment.this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Context context = activity;
            Intrinsics.checkParameterIsNotNull(context, "context");
            model.repository = new NetworkGroupRepository(new AttendantsApi(context));
            return model;
        }
    }));

    /**
     * Tags requests sent to the checking screen so that onActivityResult can tell their results
     * apart.
     */
    private final int checkRequestCode = 999;
    /**
     * Yields 0L when the fragment has no arguments. Bundle.getLong also returns 0 when the key is
     * absent, so a missing id and id 0 look the same.
     */
    private final Lazy classId = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            Bundle bundle = AttendanceClassListFragment.this.getArguments();
            return bundle != null ? bundle.getLong("classId") : 0L;
        }
    });
    /**
     * Color.BLACK applies only when there is no bundle at all. A bundle without the key gives
     * getInt's default of 0 instead.
     */
    private final Lazy color = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            Bundle bundle = AttendanceClassListFragment.this.getArguments();
            return bundle != null ? bundle.getInt("color") : Color.BLACK;
        }
    });
    /**
     * Returns the empty string when either the bundle or the key is missing, so callers never
     * receive null.
     */
    private final Lazy courseCode = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            Bundle bundle = AttendanceClassListFragment.this.getArguments();
            if (bundle != null) {
                String courseCode = bundle.getString("courseCode");
                if (courseCode != null) {
                    return courseCode;
                }
            }
            return "";
        }
    });
    /**
     * Same fallback rule as courseCode: an empty string when the bundle or the key is absent.
     */
    private final Lazy section = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            Bundle bundle = AttendanceClassListFragment.this.getArguments();
            if (bundle != null) {
                String section = bundle.getString("section");
                if (section != null) {
                    return section;
                }
            }
            return "";
        }
    });
    /**
     * Maps view id to the view found under this fragment's root. It is created on first lookup and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_attendance_class_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Skipped while detached, because first use of the view model needs the activity.
        if (getActivity() != null) {
            ((SwipeRefreshLayout) findFragmentCachedView(R.id.srlContainer)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A manual pull-to-refresh passes true, while the initial load below passes
                    // false.
                    viewModelFor(AttendanceClassListFragment.this).loadAttendance(classIdFor(AttendanceClassListFragment.this), true);
                }
            });
            getViewModel().loadAttendance(getClassId(), false);
        }

    }

    @Override
    public void setupViews() {
        // The spinner shows only for an exact Boolean.TRUE; null or false hides it.
        getViewModel().state.attendanceLoading.observe(this, (Observer) (new Observer() {
            @Override
            public final void onChanged(Object o) {
                Boolean refreshing = (Boolean) o;
                SwipeRefreshLayout srlContainer = (SwipeRefreshLayout) findFragmentCachedView(R.id.srlContainer);
                Intrinsics.checkExpressionValueIsNotNull(srlContainer, "srlContainer");
                srlContainer.setRefreshing(Intrinsics.areEqual(refreshing, Boolean.TRUE));
            }
        }));
    }

    @Override
    public void bindListeners() {
        // Each non-null summary rebuilds the header and replaces the list's adapter wholesale;
        // null emissions are ignored.
        getViewModel().attendanceClasses.observe(this, (Observer) (new Observer() {
            @Override
            public final void onChanged(Object o) {
                User summary = (User) o;
                if (summary != null) {
                    AttendanceClassListFragment fragment = AttendanceClassListFragment.this;
                    Intrinsics.checkExpressionValueIsNotNull(summary, "it");
                    AttendanceClassListFragment.bindSummary(fragment, summary);
                    AttendanceClassListView classListView = (AttendanceClassListView) findFragmentCachedView(R.id.vAttendanceClass);
                    List attendanceClasses = summary.getAttendanceClasses();
                    int color = colorFor(AttendanceClassListFragment.this);
                    // Tapping a session opens the checking screen for a result. It sends the
                    // session id, the session date split into formatted date and time strings, the
                    // title, and this fragment's class arguments.
                    Function1 onAttendanceClassClicked = (Function1) (new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            AttendanceClass attendanceClass = (AttendanceClass) o;
                            Intrinsics.checkParameterIsNotNull(attendanceClass, "attendanceClass");
                            AttendanceClassListFragment.this.startActivityForResult((Intent) (new Intent(AttendanceClassListFragment.this.getActivity(), AttendanceCheckingActivity.class)).putExtra("classId", classIdFor(AttendanceClassListFragment.this)).putExtra("sessionId", attendanceClass.sessionId).putExtra("checkedAtDate", DateFormatter.formatDate(attendanceClass.date)).putExtra("checkedAtTime", DateFormatter.formatTime(attendanceClass.date)).putExtra("title", attendanceClass.title).putExtra("color", colorFor(AttendanceClassListFragment.this)).putExtra("courseCode", courseCodeFor(AttendanceClassListFragment.this)).putExtra("section", sectionFor(AttendanceClassListFragment.this)), checkRequestCodeFor(AttendanceClassListFragment.this));
                            return Unit.INSTANCE;
                        }
                    });
                    // The standalone check action opens the same screen with only the class
                    // arguments, so it carries no session id, date or title.
                    Function0 onCheckAttendanceClicked = (Function0) (new Function0() {
                        @Override
                        public Object invoke() {
                            AttendanceClassListFragment.this.startActivityForResult((Intent) (new Intent(AttendanceClassListFragment.this.getActivity(), AttendanceCheckingActivity.class)).putExtra("classId", classIdFor(AttendanceClassListFragment.this)).putExtra("color", colorFor(AttendanceClassListFragment.this)).putExtra("courseCode", courseCodeFor(AttendanceClassListFragment.this)).putExtra("section", sectionFor(AttendanceClassListFragment.this)), checkRequestCodeFor(AttendanceClassListFragment.this));
                            return Unit.INSTANCE;
                        }
                    });
                    Intrinsics.checkParameterIsNotNull(attendanceClasses, "attendanceClasses");
                    Intrinsics.checkParameterIsNotNull(onAttendanceClassClicked, "onAttendanceClassClicked");
                    Intrinsics.checkParameterIsNotNull(onCheckAttendanceClicked, "onCheckAttendanceClicked");
                    // A new layout manager is installed on every emission.
                    LinearLayoutManager manager = new LinearLayoutManager(classListView.getContext());
                    int rvAttendanceClass = R.id.rvAttendanceClass;
                    // The class list view keeps its own lazily created id-to-view map, filled the
                    // same way as findFragmentCachedView.
                    if (classListView.viewCache == null) {
                        classListView.viewCache = new HashMap();
                    }

                    View cachedView = (View) classListView.viewCache.get(rvAttendanceClass);
                    if (cachedView == null) {
                        cachedView = classListView.findViewById(rvAttendanceClass);
                        classListView.viewCache.put(rvAttendanceClass, cachedView);
                    }

                    RecyclerView recyclerView = (RecyclerView) cachedView;
                    recyclerView.setLayoutManager(manager);
                    // A divider is added only when the list has no decoration yet, so repeated
                    // emissions do not stack dividers. If the drawable resource resolves to null,
                    // this throws instead of adding a divider.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        Context decorationContext = recyclerView.getContext();
                        int orientation = manager.getOrientation();
                        DividerItemDecoration divider = new DividerItemDecoration(decorationContext, orientation);
                        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider_list_item);
                        if (drawable == null) {
                            Intrinsics.throwNpe();
                        }

                        divider.setDrawable(drawable);
                        recyclerView.addItemDecoration(divider);
                    }

                    Context context = recyclerView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    // The adapter receives the fragment color and both click callbacks, so taps
                    // inside the list route back to the two lambdas above.
                    recyclerView.setAdapter(new AttendanceClassAdapter(context, color, attendanceClasses, onAttendanceClassClicked, onCheckAttendanceClicked));
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result (RESULT_OK) from the checking screen forces a reload; a
        // cancelled check changes nothing.
        if (requestCode == checkRequestCode && resultCode == Activity.RESULT_OK) {
            // This passes true, the same flag as a manual pull-to-refresh.
            getViewModel().loadAttendance(getClassId(), true);
        }

    }

    @Override
    public void fetchData() {
        // Each non-null error is shown in a dialog using the current activity as its context.
        getViewModel().errors.observe(this, (Observer) (new Observer() {
            @Override
            public final void onChanged(Object o) {
                ApiErrorResponse error = (ApiErrorResponse) o;
                if (error != null) {
                    Context context = AttendanceClassListFragment.this.getActivity();
                    Intrinsics.checkExpressionValueIsNotNull(error, "it");
                    ErrorDialogs.showError(context, error);
                }
            }
        }));
    }

    /**
     * Static accessors like this one let the anonymous listener classes reach the private lazy
     * values.
     */
    public static final AttendanceClassListViewModel viewModelFor(AttendanceClassListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final long classIdFor(AttendanceClassListFragment fragment) {
        return fragment.getClassId();
    }

    /**
     * Exposes the private request code to the click lambdas, so the launches and onActivityResult
     * use the same value.
     */
    public static final int checkRequestCodeFor(AttendanceClassListFragment fragment) {
        return fragment.checkRequestCode;
    }

    /**
     * Builds the summary header. Bar segments are added only for percentages strictly above zero,
     * always in the order present, late, absent, each paired with its color resource. For example,
     * present 80, late 0, absent 20 yields two segments: (80, present color) and (20, absent
     * color). The three text labels show every value, zeros included.
     */
    public static final void bindSummary(final AttendanceClassListFragment fragment, User summary) {
        AttendanceInfoSummaryView summaryView = (AttendanceInfoSummaryView) fragment.findFragmentCachedView(R.id.vSummary);
        // Opens the info screen with classId, courseCode and section as extras. If the fragment is
        // detached, nothing is launched.
        Function1 onSummaryInfoClicked = (Function1) (new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkParameterIsNotNull((User) o, "attendance");
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    AnkoInternals.internalStartActivity(activity, AttendanceInfoActivity.class, new Pair[]{TuplesKt.to("classId", classIdFor(fragment)), TuplesKt.to("courseCode", courseCodeFor(fragment)), TuplesKt.to("section", sectionFor(fragment))});
                }
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkParameterIsNotNull(summary, "attendance");
        Intrinsics.checkParameterIsNotNull(onSummaryInfoClicked, "onSummaryInfoClicked");
        List proportion = new ArrayList();
        if (summary.presentPercent > 0.0) {
            proportion.add(TuplesKt.to(Double.valueOf(summary.presentPercent), Integer.valueOf(ContextCompat.getColor(summaryView.getContext(), R.color.classAttendancePresentColor))));
        }

        if (summary.latePercent > 0.0) {
            proportion.add(TuplesKt.to(Double.valueOf(summary.latePercent), Integer.valueOf(ContextCompat.getColor(summaryView.getContext(), R.color.classAttendanceLateColor))));
        }

        if (summary.absentPercent > 0.0) {
            proportion.add(TuplesKt.to(Double.valueOf(summary.absentPercent), Integer.valueOf(ContextCompat.getColor(summaryView.getContext(), R.color.classAttendanceAbsentColor))));
        }

        // The count is the number of sessions in the summary's list, not a separate total.
        int classCount = summary.getAttendanceClasses().size();
        TextView textView = (TextView) summaryView.findCachedView(R.id.tvAllClassCount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvAllClassCount");
        // A zero count uses the singular string formatted with 0. Any other count goes through the
        // plurals resource, so 3 selects the quantity form for 3 and is formatted into it.
        CharSequence classCountText = classCount == 0 ? summaryView.getResources().getString(R.string.class_attendance_valid_class_count_singular, Integer.valueOf(classCount)) : summaryView.getResources().getQuantityString(R.plurals.class_attendance_valid_class_count_plural, classCount, Integer.valueOf(classCount));
        textView.setText(classCountText);
        ((HorizontalProportionView) summaryView.findCachedView(R.id.vClassProportion)).setProportions(proportion);
        textView = (TextView) summaryView.findCachedView(R.id.tvPresentPercent);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPresentPercent");
        // The int cast truncates toward zero, so 87.9 is shown as "87%".
        String percentText = (int) summary.presentPercent + "%";
        textView.setText(percentText);
        textView = (TextView) summaryView.findCachedView(R.id.tvLatePercent);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvLatePercent");
        percentText = (int) summary.latePercent + "%";
        textView.setText(percentText);
        textView = (TextView) summaryView.findCachedView(R.id.tvAbsentPercent);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvAbsentPercent");
        percentText = (int) summary.absentPercent + "%";
        textView.setText(percentText);
        // The whole summary view is clickable, with a listener built from the callback and this
        // summary.
        summaryView.setOnClickListener(new ItemClickListener(onSummaryInfoClicked, summary));
    }

    /**
     * Unboxes the lazily read color; the first call triggers the argument read.
     */
    public static final int colorFor(AttendanceClassListFragment fragment) {
        return (Integer) fragment.color.getValue();
    }

    /**
     * Returns the lazily read course code, which is never null thanks to the empty-string
     * fallback.
     */
    public static final String courseCodeFor(AttendanceClassListFragment fragment) {
        return (String) fragment.courseCode.getValue();
    }

    public static final String sectionFor(AttendanceClassListFragment fragment) {
        return (String) fragment.section.getValue();
    }

    /**
     * The first call creates and wires up the view model; later calls return the same instance.
     */
    private final AttendanceClassListViewModel getViewModel() {
        return (AttendanceClassListViewModel) viewModel.getValue();
    }

    /**
     * Unboxes the lazily read class id, which is 0 when no id was supplied.
     */
    private final long getClassId() {
        return (Long) classId.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Returns the cached view when one is present. With no root view it returns null and caches
     * nothing. Otherwise it looks up the id and caches the result; a lookup that found nothing
     * stores null, so that id is searched again on the next call.
     */
    @Override
    public View findFragmentCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(id);
            viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * The cache is cleared after the view is destroyed, so references to the old layout are not
     * handed out for a recreated view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
