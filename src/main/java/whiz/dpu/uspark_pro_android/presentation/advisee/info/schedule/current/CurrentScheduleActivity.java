/*
 * Shows one advisee's current class schedule. The advisee comes from the launching intent, and the
 * view model is created lazily with a repository built from local storage and the remote advisee
 * source. onCreate binds the profile header, hooks up pull-to-refresh and starts a normal load.
 * The other hooks subscribe this activity to the view model's loading flag, update state, schedule
 * and error LiveData, which drive the spinner, the last-updated text, the schedule views and an
 * error dialog. A pull-to-refresh repeats the load as a forced refresh.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import unnamed.ApiErrorResponse;
import unnamed.AdviseeRepository;
import unnamed.AdviseeStorage;
import unnamed.BaseActivity;
import unnamed.DataWrapper;
import unnamed.DetailRepositoryImpl;
import unnamed.ErrorDialogs;
import unnamed.Student;
import unnamed.UpdateStateBinder;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.profile.AdviseeProfileHeaderView;

public final class CurrentScheduleActivity extends BaseActivity {
    /**
     * Kotlin property references for the two lazy delegates, in the order viewModel, then advisee.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentScheduleActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/advisee/info/schedule/current/CurrentScheduleViewModel;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentScheduleActivity.class), "advisee", "getAdvisee()Lwhiz/uspark_pro_data/entity/Student;"))};
    /**
     * Map from view id to view, created on the first findCachedView call.
     */
    private HashMap viewCache;
    // Advisee passed in through the launching intent
    private final Lazy adviseeLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            AppCompatActivity activity = CurrentScheduleActivity.this;
            Intrinsics.checkParameterIsNotNull(activity, "$receiver");
            // Returns null when the intent has no advisee extra; onCreate then fails at its
            // not-null check.
            return (Student) activity.getIntent().getParcelableExtra("advisee");
        }
    });
    // View model wired to a repository backed by the remote API and local storage
    private final Lazy viewModelLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            // ViewModelProviders returns the same model for this activity across configuration
            // changes, but this lazy runs once per activity instance, so a recreated activity
            // installs a fresh repository on the retained model.
            CurrentScheduleViewModel model = ViewModelProviders.of(CurrentScheduleActivity.this).get(CurrentScheduleViewModel.class);
            Context context = CurrentScheduleActivity.this;
            Intrinsics.checkParameterIsNotNull(context, "context");
            model.repository = new DetailRepositoryImpl(new AdviseeStorage(), new AdviseeRepository(context));
            return model;
        }
    });

    /**
     * These static accessors let RefreshListener reach the private lazy getters.
     */
    public static final CurrentScheduleViewModel viewModelOf(CurrentScheduleActivity activity) {
        return activity.getViewModel();
    }

    public static final Student adviseeOf(CurrentScheduleActivity activity) {
        return activity.getAdvisee();
    }

    private final CurrentScheduleViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        return (CurrentScheduleViewModel) lazy.getValue();
    }

    private final Student getAdvisee() {
        Lazy lazy = this.adviseeLazy;
        return (Student) lazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(whiz.dpu.uspark_pro_android.prd.R.layout.activity_advisee_current_schedule);
        AdviseeProfileHeaderView adviseeProfileHeaderView = (AdviseeProfileHeaderView) findCachedView(R.id.vAdviseeProfile);
        Student student = getAdvisee();
        // Throws if the intent carried no advisee, after the layout is set but before the header
        // is bound.
        Intrinsics.checkExpressionValueIsNotNull(student, "advisee");
        adviseeProfileHeaderView.bindAdvisee(student);
        SwipeRefreshLayout container = (SwipeRefreshLayout) findCachedView(R.id.srlContainer);
        container.setOnRefreshListener(new RefreshListener(this));
        // The first load is not forced; RefreshListener passes true instead.
        getViewModel().loadSchedule(getAdvisee().id, false);
    }

    @Override
    public final void initViews() {
        MutableLiveData<Boolean> loadingState = getViewModel().state.scheduleLoading;
        LifecycleOwner owner = this;
        loadingState.observe(owner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) CurrentScheduleActivity.this.findCachedView(R.id.srlContainer);
                Intrinsics.checkExpressionValueIsNotNull(layout, "srlContainer");
                // Comparing with TRUE makes a null flag count as not refreshing.
                layout.setRefreshing(Intrinsics.areEqual(loading, Boolean.TRUE));
            }
        });
        getViewModel().state.viewRendering.observe(owner, new Observer<DataWrapper<Object>>() {
            @Override
            public final void onChanged(DataWrapper<Object> result) {
                TextView view = (TextView) CurrentScheduleActivity.this.findCachedView(R.id.tvLatestUpdated);
                Intrinsics.checkExpressionValueIsNotNull(view, "tvLatestUpdated");
                // Receives null at the start of each load and the result wrapper once it arrives.
                UpdateStateBinder.showUpdateState(view, result);
            }
        });
    }

    @Override
    public final void setupListeners() {
        // Calendar.DAY_OF_WEEK
        int dayOfWeek = Calendar.getInstance().get(7);
        CurrentScheduleViewModel viewModel = getViewModel();
        viewModel.schedule.observe(this, new ScheduleRenderer(this, dayOfWeek));
    }

    @Override
    public final void loadData() {
        getViewModel().scheduleError.observe(this, new Observer<ApiErrorResponse>() {
            @Override
            public final void onChanged(ApiErrorResponse error) {
                // Null errors are skipped, so a failed load whose wrapper carries no error shows
                // no dialog.
                if (error != null) {
                    Context context = CurrentScheduleActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull(error, "it");
                    ErrorDialogs.showError(context, error);
                }
            }
        });
    }

    /**
     * Looks the id up in the cache and falls back to findViewById, storing the result; a null
     * result is stored too, so the next call for that id searches the layout again.
     */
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
