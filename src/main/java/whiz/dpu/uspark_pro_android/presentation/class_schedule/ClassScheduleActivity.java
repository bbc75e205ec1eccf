/*
 * Screen that shows the current semester's class schedule. onCreate sets the layout, hooks
 * pull-to-refresh and starts a non-forced load. The base-class hooks initViews, setupListeners and
 * loadData attach lifecycle-bound observers to the view model. Those observers show the raw result
 * as update text, drive the refresh spinner, render the semester and show an error dialog. The
 * view model is created and given its repository lazily on the first getViewModel call, and views
 * are looked up through a per-activity id cache.
 */
package whiz.dpu.uspark_pro_android.presentation.class_schedule;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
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
import unnamed.BaseActivity;
import unnamed.DataWrapper;
import unnamed.ErrorDialogs;
import unnamed.InstructorProfileStorage;
import unnamed.InstructorRemote;
import unnamed.SettingsRepository;
import unnamed.UpdateStateBinder;

import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassScheduleActivity extends BaseActivity {
    /**
     * Kotlin reflection metadata for the lazily delegated viewModel property.
     */
    static final KProperty[] viewModelProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassScheduleActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/class_schedule/ClassScheduleViewModel;"))};
    /**
     * Map from view id to view, created on first use by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Kotlin's lazy without a mode is synchronized, so the initializer runs once, on the first
     * getViewModel call.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ClassScheduleViewModelInitializer());

    public ClassScheduleActivity() {
    }

    /**
     * Static accessor that lets SwipeRefreshListener reach the private getViewModel.
     */
    public static final ClassScheduleViewModel viewModelOf(ClassScheduleActivity activity) {
        return activity.getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call, since cached lookups search this layout.
        setContentView(R.layout.activity_class_schedule);
        ((SwipeRefreshLayout) findCachedView(R.id.srlContainer)).setOnRefreshListener(new SwipeRefreshListener(this));
        // The first load passes force false; only a swipe refresh passes true.
        getViewModel().loadSchedule(false);
    }

    @Override
    public final void initViews() {
        MutableLiveData viewRendering = getViewModel().state.viewRendering;
        LifecycleOwner lifecycleOwner = this;
        viewRendering.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object t) {
                DataWrapper dataWrapper = (DataWrapper) t;
                TextView textView = (TextView) ClassScheduleActivity.this.findCachedView(R.id.tvLatestUpdated);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvLatestUpdated");
                // Receives the whole wrapper, which is null while a load is in progress because
                // loadSchedule clears it first.
                UpdateStateBinder.showUpdateState(textView, dataWrapper);
            }
        });
        getViewModel().state.classScheduleLoading.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object t) {
                Boolean bool = (Boolean) t;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ClassScheduleActivity.this.findCachedView(R.id.srlContainer);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "srlContainer");
                // Comparing with TRUE makes a null flag stop the spinner, the same as false.
                swipeRefreshLayout.setRefreshing(Intrinsics.areEqual(bool, Boolean.TRUE));
            }
        });
    }

    @Override
    public final void setupListeners() {
        // Today's day of the week selects the initially shown day
        getViewModel().scheduleData.observe((LifecycleOwner) this, new ScheduleRenderCallback(this, Calendar.getInstance().get(7)));
    }

    @Override
    public final void loadData() {
        getViewModel().detailData.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object t) {
                ApiErrorResponse apiErrorResponse = (ApiErrorResponse) t;
                // Null values show no dialog; the view model publishes null when a failed result
                // carries no wrapper.
                if (apiErrorResponse != null) {
                    Context context = (Context) ClassScheduleActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull(apiErrorResponse, "it");
                    ErrorDialogs.showError(context, apiErrorResponse);
                }
            }
        });
    }

    private final ClassScheduleViewModel getViewModel() {
        // The first call runs ClassScheduleViewModelInitializer and later calls return the same
        // instance.
        return (ClassScheduleViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null found here is looked up again, because a stored null reads the same as a missing
        // key.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null from findViewById is also stored, so later calls repeat the lookup.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Creates the view model on first use and attaches its repository
    private final class ClassScheduleViewModelInitializer extends Lambda implements Function0 {
        ClassScheduleViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // ViewModelProviders returns the instance kept for this activity across configuration
            // changes, so a recreated activity reassigns the repository on that existing instance.
            ClassScheduleViewModel viewModel = ViewModelProviders.of(ClassScheduleActivity.this).get(ClassScheduleViewModel.class);
            Context context = (Context) ClassScheduleActivity.this;
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The repository is set before the view model is returned, so loadSchedule in onCreate
            // already has it.
            viewModel.repository = new SettingsRepository(new InstructorProfileStorage(), new InstructorRemote(context));
            return viewModel;
        }
    }
}
