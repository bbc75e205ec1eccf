/*
 * Shows an advisee's profile header above a pull-to-refresh list of advising log entries, and lets
 * the user add a new entry through a dialog. onCreate wires the views, gives the adapter the
 * shared logs list and starts a non-forced load. initViews, setupListeners and loadData register
 * LiveData observers on the view model; these refill logs, toggle the spinner and loading dialog,
 * render the last-update state and report errors. Creating an entry is reported through the view
 * model's createResult, which the activity observes only while an add dialog is open. A successful
 * create triggers a forced reload.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.log.list;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AdvisingLog;
import unnamed.AdvisingLogAdapter;
import unnamed.AdviseeApi;
import unnamed.AdviseeRepository;
import unnamed.AdviseeStorage;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import unnamed.ApiError;
import unnamed.ApiErrorResponse;
import unnamed.BaseActivity;
import unnamed.CacheDao;
import unnamed.DataWrapper;
import unnamed.DetailRepositoryImpl;
import unnamed.DetailRepository;
import org.jetbrains.anko.AndroidDialogsKt;
import unnamed.ErrorDialogs;
import unnamed.Student;
import unnamed.UpdateStateBinder;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.profile.AdviseeProfileHeaderView;

public final class AdvisingLogActivity extends BaseActivity {
    /**
     * Built on first access, so the view model is fetched from ViewModelProviders and given its
     * repository once per activity instance (see the constructor).
     */
    private final Lazy viewModelLazy;
    /**
     * Reads the Student parcelable stored under the "advisee" intent extra, once, on first access.
     */
    private final Lazy adviseeLazy;

    /**
     * The adapter is handed this instance in onCreate. Observers refill it in place and then
     * notify the adapter, so it is never replaced.
     */
    private final List<AdvisingLog> logs;

    /**
     * Maps view ids to the views found by findCachedView; it is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Property metadata for the two lazy delegates, naming the viewModel and advisee properties
     * and their getter signatures.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvisingLogActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/advisee/info/log/list/AdvisingLogViewModel;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvisingLogActivity.class), "advisee", "getAdvisee()Lwhiz/uspark_pro_data/entity/Student;"))};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advising_log);
        ((AdviseeProfileHeaderView)this.findCachedView(R.id.vAdviseeProfile)).bindAdvisee(this.getAdvisee());
        ((ImageView)this.findCachedView(R.id.ivAdd)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(View v) {
                AdvisingLogActivity.this.showAddDialog();
            }
        });
        ((SwipeRefreshLayout)this.findCachedView(R.id.srlContainer)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                // Forced reload of this advisee's entries. The spinner the gesture shows is turned
                // off again by the advisingLogLoading observer in initViews.
                AdvisingLogActivity.this.getViewModel().loadAdvisingLogs(AdvisingLogActivity.this.getAdvisee().id, true);
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager((Context)this);
        final RecyclerView list = (RecyclerView)this.findCachedView(R.id.rvAdvisingLog);
        list.setLayoutManager((RecyclerView.LayoutManager)manager);
        // The divider follows the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        final DividerItemDecoration decoration = new DividerItemDecoration((Context)this, manager.getOrientation());
        final Drawable divider = ContextCompat.getDrawable((Context)this, R.drawable.divider_advisee_log);
        // getDrawable can return null. A missing divider resource therefore throws a
        // NullPointerException here, before setDrawable is reached.
        if (divider == null) {
            Intrinsics.throwNpe();
        }
        decoration.setDrawable(divider);
        list.addItemDecoration((RecyclerView.ItemDecoration)decoration);
        // The adapter gets this.logs; the observers in setupListeners and loadData change that
        // list and then call notifyDataSetChanged.
        list.setAdapter((RecyclerView.Adapter)new AdvisingLogAdapter((Context)this, this.logs));
        // The first load passes forced false, unlike the refresh and post-create loads, which pass
        // true.
        this.getViewModel().loadAdvisingLogs(this.getAdvisee().id, false);
    }

    @Override
    public final void initViews() {
        // advisingLogLoading is true from the start of a load until the repository answers, and
        // drives the pull-to-refresh spinner.
        final MutableLiveData advisingLogLoading = this.getViewModel().state.advisingLogLoading;
        final LifecycleOwner owner = (LifecycleOwner)this;
        advisingLogLoading.observe(owner, new Observer() {
            public final void onChanged(final Object it) {
                final Boolean refreshing = (Boolean)it;
                final SwipeRefreshLayout srlContainer = (SwipeRefreshLayout)AdvisingLogActivity.this.findCachedView(R.id.srlContainer);
                Intrinsics.checkExpressionValueIsNotNull(srlContainer, "srlContainer");
                // Comparing with Boolean.TRUE treats a null value as not refreshing.
                srlContainer.setRefreshing(Intrinsics.areEqual(refreshing, Boolean.TRUE));
            }
        });
        // createAdvisingLogLoading shows the blocking loading dialog while an entry is being
        // created. Any other value, null included, dismisses it.
        this.getViewModel().state.createAdvisingLogLoading.observe(owner, new Observer() {
            public final void onChanged(final Object it) {
                if (Intrinsics.areEqual((Boolean)it, Boolean.TRUE)) {
                    AdvisingLogActivity.this.getLoadingDialog().show();
                }
                else {
                    AdvisingLogActivity.this.getLoadingDialog().dismiss();
                }
            }
        });
        // viewRendering is set to null when a load starts and to the repository's DataWrapper when
        // it answers; UpdateStateBinder turns that into the last-updated label.
        final MutableLiveData viewRendering = this.getViewModel().state.viewRendering;
        viewRendering.observe(owner, new Observer() {
            public final void onChanged(final Object it) {
                final DataWrapper result = (DataWrapper)it;
                final TextView tvLatestUpdated = (TextView)AdvisingLogActivity.this.findCachedView(R.id.tvLatestUpdated);
                Intrinsics.checkExpressionValueIsNotNull(tvLatestUpdated, "tvLatestUpdated");
                UpdateStateBinder.showUpdateState(tvLatestUpdated, result);
            }
        });
    }

    @Override
    public final void setupListeners() {
        final MutableLiveData advisingLogs = this.getViewModel().advisingLogs;
        final LifecycleOwner owner = (LifecycleOwner)this;
        advisingLogs.observe(owner, new Observer() {
            public final void onChanged(final Object it) {
                final List newLogs = (List)it;
                // A null value is ignored, so the list only changes when an actual list arrives.
                if (newLogs != null) {
                    // Clearing and then adding keeps the adapter's list instance. An empty new
                    // list empties the screen.
                    AdvisingLogActivity.this.logs.clear();
                    Intrinsics.checkExpressionValueIsNotNull(newLogs, "it");
                    AdvisingLogActivity.this.logs.addAll((Collection)newLogs);
                    final RecyclerView rvAdvisingLog = (RecyclerView)AdvisingLogActivity.this.findCachedView(R.id.rvAdvisingLog);
                    // findCachedView may return null when the id is not in the layout, hence the
                    // guards before notifying.
                    if (rvAdvisingLog != null) {
                        final RecyclerView.Adapter adapter = rvAdvisingLog.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void loadData() {
        // The view model posts here when a load's wrapper carries no list. Each non-null error is
        // shown in a dialog.
        this.getViewModel().error.observe((LifecycleOwner)this, new Observer() {
            public final void onChanged(final Object it) {
                final ApiErrorResponse error = (ApiErrorResponse)it;
                if (error != null) {
                    ErrorDialogs.showError((Context)AdvisingLogActivity.this, error);
                    // Not found: drop the entries shown so far
                    if (error.statusCode == 404) {
                        AdvisingLogActivity.this.logs.clear();
                        final RecyclerView rvAdvisingLog = (RecyclerView)AdvisingLogActivity.this.findCachedView(R.id.rvAdvisingLog);
                        if (rvAdvisingLog != null) {
                            final RecyclerView.Adapter adapter = rvAdvisingLog.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the dialog for a new log entry. Each call clears the last result and adds an
     * observer on createResult for this dialog, removed again when the dialog is dismissed.
     */
    private final void showAddDialog() {
        final Dialog dialog = new Dialog((Context)this);
        final Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "this.resources");
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        dialog.setContentView(R.layout.dialog_new_advising_log);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Example: with widthPixels 1080 and xdpi 480, 480 / 160 * 32 = 96, so the dialog is
            // 984 pixels wide.
            final int screenWidth = displayMetrics.widthPixels;
            Intrinsics.checkExpressionValueIsNotNull(displayMetrics, "screenSize");
            Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
            // Screen width minus 32dp, half the screen height
            window.setLayout(screenWidth - Math.round(displayMetrics.xdpi / 160.0f * 32.0f), displayMetrics.heightPixels / 2);
        }
        final Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Show the keyboard together with the dialog
            window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        final Window window3 = dialog.getWindow();
        if (window3 != null) {
            // A transparent window background leaves only the dialog layout's own background
            // visible.
            window3.setBackgroundDrawable((Drawable)new ColorDrawable(Color.TRANSPARENT));
        }
        final TextView createView = (TextView)dialog.findViewById(R.id.tvCreate);
        final TextView cancelView = (TextView)dialog.findViewById(R.id.tvCancel);
        final EditText noteInput = (EditText)dialog.findViewById(R.id.etAdvisingNote);
        createView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View it) {
                final EditText etAdvisingNote = noteInput;
                Intrinsics.checkExpressionValueIsNotNull(etAdvisingNote, "etAdvisingNote");
                final String note = etAdvisingNote.getText().toString();
                // Blank means empty or whitespace only. Such a note is not sent, and an alert
                // explains why while the add dialog stays open.
                if (StringsKt.isBlank((CharSequence)note)) {
                    AndroidDialogsKt.alert(AdvisingLogActivity.this, new Function1() {
                        public final Object invoke(final Object o) {
                            final AlertBuilder receiver = (AlertBuilder)o;
                            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                            receiver.setTitleResource(R.string.advisee_advising_note_empty_alert_title);
                            receiver.setMessageResource(R.string.advisee_advising_note_empty_alert_description);
                            AlertBuilderKt.okButton(receiver, new Function1() {
                                public final Object invoke(final Object dialogInterface) {
                                    Intrinsics.checkParameterIsNotNull((DialogInterface)dialogInterface, "it");
                                    return Unit.INSTANCE;
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    }).show();
                }
                else {
                    // The text is sent untrimmed. The outcome arrives through createResult, which
                    // is observed further down.
                    AdvisingLogActivity.this.getViewModel().createAdvisingLog(AdvisingLogActivity.this.getAdvisee().id, note);
                }
            }
        });
        cancelView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View it) {
                // Dismissing fires the dismiss listener below, which detaches this dialog's
                // createResult observer.
                dialog.dismiss();
            }
        });
        // Focuses the note field so typing can start at once, matching the visible soft input mode
        // set above.
        noteInput.requestFocus();
        // Clears the previous result first. LiveData delivers its current value to a new observer,
        // so a stale success would otherwise close this dialog immediately and reload.
        this.getViewModel().createResult.setValue(null);
        final Observer createObserver = new Observer() {
            public final void onChanged(final Object it) {
                final ApiError apiError = (ApiError)it;
                // Null is the reset value set above and is ignored.
                if (apiError != null) {
                    if (apiError.success) {
                        // On success the dialog closes, which also removes this observer, and the
                        // list reloads with forced true.
                        dialog.dismiss();
                        AdvisingLogActivity.this.getViewModel().loadAdvisingLogs(AdvisingLogActivity.this.getAdvisee().id, true);
                    }
                    else {
                        // On failure the server message is shown in an alert, and the add dialog
                        // stays open with the typed note.
                        AndroidDialogsKt.alert(AdvisingLogActivity.this, (CharSequence)apiError.message, null, new Function1() {
                            public final Object invoke(final Object o) {
                                final AlertBuilder receiver = (AlertBuilder)o;
                                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                                AlertBuilderKt.okButton(receiver, new Function1() {
                                    public final Object invoke(final Object dialogInterface) {
                                        Intrinsics.checkParameterIsNotNull((DialogInterface)dialogInterface, "it");
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        }).show();
                    }
                }
            }
        };
        // The observer is also bound to the activity's lifecycle, so LiveData drops it when the
        // activity is destroyed, even if the dialog was never dismissed.
        this.getViewModel().createResult.observe((LifecycleOwner)this, createObserver);
        dialog.setOnDismissListener((DialogInterface.OnDismissListener)new DialogInterface.OnDismissListener() {
            public final void onDismiss(final DialogInterface it) {
                AdvisingLogActivity.this.getViewModel().createResult.removeObserver(createObserver);
            }
        });
        dialog.show();
    }

    private final AdvisingLogViewModel getViewModel() {
        // The first call runs the factory set in the constructor; later calls return the same view
        // model.
        return (AdvisingLogViewModel)this.viewModelLazy.getValue();
    }

    private final Student getAdvisee() {
        // Callers read id directly, so the activity must be started with an "advisee" extra.
        return (Student)this.adviseeLazy.getValue();
    }

    /**
     * Looks a view up once and caches it by id. A missing id caches null, and null counts as a
     * miss, so findViewById runs again on the next call.
     */
    public final View findCachedView(final int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        if ((view = (View)this.viewCache.get(viewId)) == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public AdvisingLogActivity() {
        this.viewModelLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // ViewModelProviders returns the same view model across configuration changes, but
                // this factory runs once per activity instance. Its repository is therefore
                // replaced with a new DetailRepositoryImpl each time the activity is recreated.
                final AdvisingLogViewModel it = ViewModelProviders.of((FragmentActivity)AdvisingLogActivity.this).get(AdvisingLogViewModel.class);
                final Context context = (Context)AdvisingLogActivity.this;
                Intrinsics.checkParameterIsNotNull(context, "context");
                it.repository = (DetailRepository)new DetailRepositoryImpl((CacheDao)new AdviseeStorage(), (AdviseeApi)new AdviseeRepository(context));
                return it;
            }
        });
        this.adviseeLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                final AdvisingLogActivity activity = AdvisingLogActivity.this;
                Intrinsics.checkParameterIsNotNull(activity, "$receiver");
                // getParcelableExtra returns null when the extra is absent.
                return (Student)activity.getIntent().getParcelableExtra("advisee");
            }
        });
        // Starts empty; the first load fills it through the advisingLogs observer.
        this.logs = (List<AdvisingLog>)new ArrayList();
    }
}
