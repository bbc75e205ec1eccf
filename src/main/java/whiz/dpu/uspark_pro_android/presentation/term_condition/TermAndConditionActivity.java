/*
 * Shows the terms text and lets the user accept or cancel. A lazily created view model, with a
 * repository attached, starts loading the terms in onCreate. Acceptance goes through
 * AcceptClickListener and cancel through CancelClickListener. The observers set up in the
 * initViews, setupListeners and loadData overrides map view model holders onto the UI: both
 * loading flags toggle one dialog, loaded Settings render as HTML, an accept result saves
 * acceptance and opens MainActivity, and an error response opens an error dialog.
 */
package whiz.dpu.uspark_pro_android.presentation.term_condition;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.AppSettingsRepository;
import unnamed.BaseActivity;
import unnamed.ErrorDialogs;
import unnamed.SessionStorageKt;
import unnamed.Settings;
import unnamed.SummaryRepository;
import unnamed.SummaryRepositoryImpl;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity;
import whiz.uspark_pro.presentation.term_condition.TermAndConditionViewModel;
import whiz.uspark_pro.presentation.term_condition.AcceptTermObserver;

public final class TermAndConditionActivity extends BaseActivity {
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TermAndConditionActivity.class), "viewModel", "getViewModel()Lwhiz/uspark_pro/presentation/term_condition/TermAndConditionViewModel;"))};
    private HashMap viewCache;
    /**
     * Lazy so that ViewModelProviders is only called once the activity exists; the first access
     * also attaches the repository.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    final class ViewModelInitializer extends Lambda<TermAndConditionViewModel> implements Function0<TermAndConditionViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final TermAndConditionViewModel invoke() {
            // ViewModelProviders returns the same view model across configuration changes, but
            // each new activity instance runs this initializer and assigns a fresh repository.
            TermAndConditionViewModel viewModel = (TermAndConditionViewModel) ViewModelProviders.of((FragmentActivity) TermAndConditionActivity.this).get(TermAndConditionViewModel.class);
            Context context = TermAndConditionActivity.this;
            Intrinsics.checkParameterIsNotNull(context, "context");
            viewModel.termRepository = new SummaryRepositoryImpl(new AppSettingsRepository(context));
            return viewModel;
        }
    }

    /**
     * A static accessor so AcceptClickListener can reach the private getViewModel.
     */
    public static final TermAndConditionViewModel viewModelOf(TermAndConditionActivity termAndConditionActivity) {
        return termAndConditionActivity.getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        ((TextView) findCachedView(R.id.tvAccept)).setOnClickListener(new AcceptClickListener(this));
        ((TextView) findCachedView(R.id.tvCancel)).setOnClickListener(new CancelClickListener(this));
        TermAndConditionViewModel viewModel = getViewModel();
        SummaryRepository termRepository = viewModel.termRepository;
        // Without a repository no load starts and the terms loading flag stays unset.
        if (termRepository != null) {
            viewModel.loadingState.termAndConditionLoading.setValue(Boolean.TRUE);
            // observeForever is not tied to this activity's lifecycle, so the observer outlives
            // rotation and finish.
            termRepository.getTerms().observeForever((Observer) new AcceptTermObserver(viewModel));
        }
    }

    @Override
    public final void initViews() {
        // Both loading flags drive the same loading dialog
        for (MutableLiveData liveData : CollectionsKt.listOf(getViewModel().loadingState.termAndConditionLoading, getViewModel().loadingState.acceptTermAndConditionLoading)) {
            // Each flag has its own observer, so whichever flag changed last decides the dialog:
            // false from either one dismisses it.
            liveData.observe((LifecycleOwner) this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    // areEqual treats null as not TRUE, so a null value dismisses the dialog.
                    if (Intrinsics.areEqual((Boolean) o, Boolean.TRUE)) {
                        TermAndConditionActivity.this.getLoadingDialog().show();
                    } else {
                        TermAndConditionActivity.this.getLoadingDialog().dismiss();
                    }
                }
            });
        }
    }

    @Override
    public final void setupListeners() {
        getViewModel().termConditions.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Settings it = (Settings) o;
                // Null values are ignored; the Settings content is rendered as HTML.
                if (it != null) {
                    TermAndConditionActivity.showTerms(TermAndConditionActivity.this, it.content);
                }
            }
        });
        getViewModel().termDetails.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                ApiError it = (ApiError) o;
                if (it != null) {
                    TermAndConditionActivity termAndConditionActivity = TermAndConditionActivity.this;
                    // Acceptance is saved before MainActivity starts, and finishing keeps the
                    // terms screen off the back stack.
                    SessionStorageKt.saveTermsAccepted(termAndConditionActivity);
                    termAndConditionActivity.finish();
                    AnkoInternals.internalStartActivity(TermAndConditionActivity.this, MainActivity.class, new Pair[0]);
                }
            }
        });
    }

    @Override
    public final void loadData() {
        getViewModel().acceptResult.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                ApiErrorResponse it = (ApiErrorResponse) o;
                // Null responses are skipped, so clearing the holder shows no dialog.
                if (it != null) {
                    Context context = TermAndConditionActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
                    ErrorDialogs.showError(context, it);
                }
            }
        });
    }

    public static final void showTerms(TermAndConditionActivity activity, String terms) {
        TextView textView = (TextView) activity.findCachedView(R.id.tvTermsAndCondition);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvTermsAndCondition");
        // On N and later, the flag form is used with legacy mode; before N only the one-argument
        // form exists. Both parse the same way.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(terms, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(terms));
    }

    private final TermAndConditionViewModel getViewModel() {
        return (TermAndConditionViewModel) this.viewModelLazy.getValue();
    }

    public final View findCachedView(int i) {
        // The same lazy view cache as MainActivity: created on first use, with null results looked
        // up again on the next call.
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
