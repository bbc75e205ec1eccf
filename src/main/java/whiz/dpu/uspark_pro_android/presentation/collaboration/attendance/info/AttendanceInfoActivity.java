/*
 * Shows one class's attendance list, with its course code and section as the subtitle, and lets
 * the user pull to refresh it. onCreate builds the list, its adapter and the refresh listener,
 * then asks the view model for the list without forcing a refresh; a pull calls the same load with
 * forceRefresh true through SwipeRefreshListener. Observers registered in initViews,
 * setupListeners and loadData map the view model's loading flag, member list and error onto the
 * refresh indicator, the list contents and an error dialog. The view model gets its data source on
 * its first read, and every load depends on that.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.AttendantsApi;
import unnamed.BaseActivity;
import unnamed.AttendanceApi;
import unnamed.ErrorDialogs;
import unnamed.ItemDataSource;
import unnamed.Member;
import unnamed.NetworkGroupRepository;
import unnamed.StudentListAdapter;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.attendance.info.AttendanceInfoListView;

public final class AttendanceInfoActivity
        extends BaseActivity {

    /**
     * Kotlin property metadata for the four lazily computed values below, one entry each, in
     * declaration order.
     */
    static final KProperty[] properties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceInfoActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/collaboration/attendance/info/AttendanceInfoViewModel;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceInfoActivity.class), "classId", "getClassId()J")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceInfoActivity.class), "courseCode", "getCourseCode()Ljava/lang/String;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceInfoActivity.class), "section", "getSection()Ljava/lang/String;"))};
    /**
     * Maps view ids to the views found by findCachedView; it is created on the first lookup.
     */
    private HashMap viewCache;
    private final Lazy viewModel;
    private final Lazy classId;
    private final Lazy courseCode;
    private final Lazy section;

    public AttendanceInfoActivity() {

        // The first read fetches the activity-scoped view model from ViewModelProviders and
        // assigns it a new network repository. A recreated activity therefore gives the retained
        // model a fresh data source on its own first read.
        viewModel = LazyKt.lazy(new Function0() {
            @Override
            public final AttendanceInfoViewModel invoke() {

                AttendanceInfoViewModel model = ViewModelProviders.of((FragmentActivity) AttendanceInfoActivity.this).get(AttendanceInfoViewModel.class);
                Context context = (Context) AttendanceInfoActivity.this;
                Intrinsics.checkParameterIsNotNull(context, "context");
                model.itemDataSource = (ItemDataSource) new NetworkGroupRepository((AttendanceApi) new AttendantsApi(context));
                return model;
            }
        });
        classId = LazyKt.lazy(new Function0() {
            @Override
            public final Long invoke() {
                // A missing extra gives 0, so the loads then run with class id 0.
                return AttendanceInfoActivity.this.getIntent().getLongExtra("classId", 0L);
            }
        });
        courseCode = LazyKt.lazy(new Function0() {
            @Override
            public final String invoke() {
                String stringExtra = AttendanceInfoActivity.this.getIntent().getStringExtra("courseCode");
                // A missing course code or section becomes an empty string, so the subtitle still
                // forms, at worst as " ()".
                return stringExtra == null ? "" : stringExtra;
            }
        });
        section = LazyKt.lazy(new Function0() {
            @Override
            public final String invoke() {
                String stringExtra = AttendanceInfoActivity.this.getIntent().getStringExtra("section");
                return stringExtra == null ? "" : stringExtra;
            }
        });
    }

    // Accessors used by SwipeRefreshListener
    public static final AttendanceInfoViewModel getViewModel(AttendanceInfoActivity activity) {
        return activity.viewModel();
    }

    public static final long getClassId(AttendanceInfoActivity activity) {
        return activity.classId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(whiz.dpu.uspark_pro_android.prd.R.layout.activity_attendance_info);
        TextView tvSubTitle = (TextView) findCachedView(R.id.tvSubTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvSubTitle, "tvSubTitle");
        // With course code "CS101" and section "A", the subtitle reads "CS101 (A)".
        tvSubTitle.setText((CharSequence) ((String) courseCode.getValue() + " (" + (String) section.getValue() + ")"));
        AttendanceInfoListView vAttendanceInfo = (AttendanceInfoListView) findCachedView(R.id.vAttendanceInfo);
        // Row clicks do nothing, because this no-op callback is the one handed to the adapter.
        Function1 onMemberClicked = NoOpMemberClickListener.INSTANCE;
        Intrinsics.checkParameterIsNotNull(onMemberClicked, "onMemberClicked");
        vAttendanceInfo.getContext();

        RecyclerView rvAttendanceInfo = (RecyclerView) vAttendanceInfo.findCachedView(R.id.rvAttendanceInfo);

        // A default LinearLayoutManager lays rows out vertically; its orientation is reused for
        // the divider below.
        Object localObject = new LinearLayoutManager(vAttendanceInfo.getContext());
        rvAttendanceInfo.setLayoutManager((RecyclerView.LayoutManager) localObject);

        // The divider is added only when the list has no decoration yet, so repeated setup does
        // not stack dividers.
        if (rvAttendanceInfo.getItemDecorationCount() == 0) {
            DividerItemDecoration decorator = new DividerItemDecoration(rvAttendanceInfo.getContext(), ((LinearLayoutManager) localObject).getOrientation());
            Drawable divider = ContextCompat.getDrawable(rvAttendanceInfo.getContext(), R.drawable.divider_list_item);
            // A missing divider drawable throws NullPointerException here instead of passing null
            // to setDrawable.
            if (divider == null) {
                Intrinsics.throwNpe();
            }
            decorator.setDrawable(divider);
            rvAttendanceInfo.addItemDecoration((RecyclerView.ItemDecoration) decorator);
        }
        localObject = rvAttendanceInfo.getContext();
        Intrinsics.checkExpressionValueIsNotNull(localObject, "context");

        // The adapter receives the list view's own infos list. The members observer refills that
        // same list in place and notifies the adapter, so the list object must not be replaced.
        rvAttendanceInfo.setAdapter((RecyclerView.Adapter) new StudentListAdapter((Context) localObject, vAttendanceInfo.infos, onMemberClicked));
        ((SwipeRefreshLayout) findCachedView(R.id.srlContainer)).setOnRefreshListener(new SwipeRefreshListener(this));
        // The first load uses forceRefresh false, whereas a pull passes true.
        viewModel().loadAttendance(classId(), false);
    }

    @Override
    public final void initViews() {
        // The refresh indicator follows attendanceInfoLoading; only an exact true turns it on, so
        // a null value counts as not refreshing.
        viewModel().state.attendanceInfoLoading.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Boolean refreshing = (Boolean) o;
                SwipeRefreshLayout srlContainer = (SwipeRefreshLayout) AttendanceInfoActivity.this.findCachedView(R.id.srlContainer);
                Intrinsics.checkExpressionValueIsNotNull(srlContainer, "srlContainer");
                srlContainer.setRefreshing(Intrinsics.areEqual(refreshing, true));
            }
        });
    }

    @Override
    public final void setupListeners() {
        viewModel().members.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List members = (List) o;
                // Null values are ignored; a non-null list fully replaces the shown rows through
                // clear followed by addAll.
                if (members != null) {
                    AttendanceInfoListView view = (AttendanceInfoListView) AttendanceInfoActivity.this.findCachedView(R.id.vAttendanceInfo);
                    Intrinsics.checkExpressionValueIsNotNull(members, "it");
                    Intrinsics.checkParameterIsNotNull(members, "members");
                    List<Member> infos = view.infos;
                    infos.clear();
                    infos.addAll((Collection) members);
                    RecyclerView rvAttendanceInfo = (RecyclerView) view.findCachedView(R.id.rvAttendanceInfo);
                    Intrinsics.checkExpressionValueIsNotNull(rvAttendanceInfo, "rvAttendanceInfo");
                    RecyclerView.Adapter adapter = rvAttendanceInfo.getAdapter();
                    if (adapter != null) {
                        // notifyDataSetChanged redraws every row, since the whole list was
                        // replaced.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public final void loadData() {
        // Each non-null error opens an error dialog. A null error, which is posted when a load
        // returned neither members nor an error, shows nothing.
        viewModel().error.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                ApiErrorResponse error = (ApiErrorResponse) o;
                if (error != null) {
                    Intrinsics.checkExpressionValueIsNotNull(error, "it");
                    ErrorDialogs.showError((Context) AttendanceInfoActivity.this, error);
                }
            }
        });
    }

    private final AttendanceInfoViewModel viewModel() {
        return (AttendanceInfoViewModel) viewModel.getValue();
    }

    private final long classId() {
        return ((Number) classId.getValue()).longValue();
    }

    /**
     * Looks a view up once by id and returns the cached reference afterwards. An id missing from
     * the layout caches null, and null counts as a miss, so that id is searched again on every
     * call.
     */
    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
