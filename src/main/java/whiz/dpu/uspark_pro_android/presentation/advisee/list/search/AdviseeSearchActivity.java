/*
 * Advisee search screen: it loads every advisee group once on creation, keeps a flat copy of all
 * students, and on each query change filters that copy and rebuilds the grouped rows of a
 * RecyclerView. Data moves from the repository through AdviseeSearchObserver into the view model's
 * adviseeList, whose observer refills allAdvisees; applySearch then turns the query into
 * filteredAdvisees and items. The adapter holds the same items list that applySearch rebuilds in
 * place, so notifyDataSetChanged is enough to refresh it. The view model's loading and error
 * holders drive a loading dialog and error dialogs.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import unnamed.AdviseeListAdapter;
import unnamed.AdviseeListResponse;
import unnamed.ApiErrorResponse;
import unnamed.BaseActivity;
import unnamed.ErrorDialogs;
import unnamed.InstructorApi;
import unnamed.InstructorCache;
import unnamed.InstructorProfileStorage;
import unnamed.InstructorRemote;
import unnamed.SettingsDataSource;
import unnamed.SettingsRepository;
import unnamed.Student;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AdviseeSearchActivity extends BaseActivity {

    /**
     * Reflection descriptor for the viewModel property backed by viewModelLazy.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdviseeSearchActivity.class), "viewModel", "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/advisee/list/search/AdviseeSearchViewModel;"))};

    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    /**
     * Adapter rows: a header item (batch, null) or a student item (null, student). The adapter is
     * given this same list object in onCreate, so it must be cleared and refilled, never replaced.
     */
    private final List<AdviseeListAdapter.AdviseeItem> items = new ArrayList();

    /**
     * Every student from the last advisee response, across all groups.
     */
    private final List<Student> allAdvisees = new ArrayList();

    /**
     * Students matching the current query, or all students right after a load.
     */
    private final List<Student> filteredAdvisees = new ArrayList();

    private HashMap viewCache;

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Each id is looked up once and cached; a null result is stored too, but it reads the same
        // as a missing entry, so it is looked up again on the next call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Static accessors through which the anonymous observers below reach the private lists.
     */
    public static final List getAllAdvisees(AdviseeSearchActivity adviseeSearchActivity) {
        return adviseeSearchActivity.allAdvisees;
    }

    public static final List getFilteredAdvisees(AdviseeSearchActivity adviseeSearchActivity) {
        return adviseeSearchActivity.filteredAdvisees;
    }

    /**
     * Filters allAdvisees with the current query, then rebuilds items. A blank query makes
     * filterAdvisees return no groups, so filteredAdvisees and items end up empty.
     */
    public static final void applySearch(AdviseeSearchActivity adviseeSearchActivity) {
        SearchView searchView = (SearchView) adviseeSearchActivity.findCachedView(R.id.svAdvisee);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "svAdvisee");
        String query = searchView.getQuery().toString();
        // Forces the lazy view model to exist; the value itself is not needed because
        // filterAdvisees is static.
        adviseeSearchActivity.getViewModel();
        List<List<Student>> results = AdviseeSearchViewModel.filterAdvisees(query, adviseeSearchActivity.allAdvisees);
        adviseeSearchActivity.filteredAdvisees.clear();
        for (List<Student> advisees : results) {
            adviseeSearchActivity.filteredAdvisees.addAll(advisees);
        }
        // Group the matches by header, then list them in sorted header order
        Map linkedHashMap = new LinkedHashMap();
        for (Student next : adviseeSearchActivity.filteredAdvisees) {
            // Each student's batch becomes a key; toSortedMap builds a map in natural string
            // order, which rejects a null key, so every matched student needs a non-null batch.
            String str = next.batch;
            Object group = linkedHashMap.get(str);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(str, group);
            }
            ((List) group).add(next);
        }
        SortedMap sortedGroups = MapsKt.toSortedMap(linkedHashMap);
        adviseeSearchActivity.items.clear();
        for (Map.Entry entry : (Set<Map.Entry>) sortedGroups.entrySet()) {
            // Example: matches with batches "62", "61", "62" give the rows header 61, its student,
            // header 62, then both batch-62 students in their filtered order.
            adviseeSearchActivity.items.add(new AdviseeListAdapter.AdviseeItem((String) entry.getKey(), null));
            Object value = entry.getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "group.value");
            for (Student adviseeItem : (Iterable<Student>) value) {
                adviseeSearchActivity.items.add(new AdviseeListAdapter.AdviseeItem(null, adviseeItem));
            }
        }
        RecyclerView recyclerView = (RecyclerView) adviseeSearchActivity.findCachedView(R.id.rvAdvisee);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvAdvisee");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advisee_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((Context) this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvAdvisee);
        recyclerView.setLayoutManager(linearLayoutManager);
        Context context = this;
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_large_item);
        // The divider drawable must exist; a null lookup throws before the list is set up.
        if (divider == null) {
            Intrinsics.throwNpe();
        }
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        List list = this.items;
        Function2 imageBinder = new AdviseeImageBinder(this, linearLayoutManager);
        Function1 clickHandler = new AdviseeClickHandler(this, linearLayoutManager);
        recyclerView.setAdapter(new AdviseeListAdapter(context, list, clickHandler, imageBinder));
        ((SearchView) findCachedView(R.id.svAdvisee)).setOnQueryTextListener(new AdviseeQueryListener(this));
        // Starts the load at once with the loading flag raised; AdviseeSearchObserver clears it
        // and stores either the groups or the error. Without a repository nothing is requested.
        AdviseeSearchViewModel viewModel = getViewModel();
        SettingsDataSource repository = viewModel.repository;
        // The cache is never used here: observeAdvisees is called with false.
        if (repository != null) {
            viewModel.state.adviseeLoading.setValue(true);
            repository.observeAdvisees(false).observeForever(new AdviseeSearchObserver(viewModel));
        }
    }

    @Override
    public final void initViews() {
        // Shows the loading dialog only for an explicit true, and dismisses it for false or null.
        getViewModel().state.adviseeLoading.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Boolean bool = (Boolean) o;
                if (Intrinsics.areEqual(bool, true)) {
                    AdviseeSearchActivity.this.getLoadingDialog().show();
                } else {
                    AdviseeSearchActivity.this.getLoadingDialog().dismiss();
                }
            }
        });
    }

    @Override
    public final void setupListeners() {
        // Each non-null list replaces allAdvisees with all groups' students in order and resets
        // filteredAdvisees to the full set; items and the adapter are left alone, so rows change
        // only through applySearch.
        getViewModel().adviseeList.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                List<AdviseeListResponse> list = (List) obj;
                if (list != null) {
                    AdviseeSearchActivity.getAllAdvisees(AdviseeSearchActivity.this).clear();
                    Intrinsics.checkExpressionValueIsNotNull(list, "response");
                    for (AdviseeListResponse response : list) {
                        AdviseeSearchActivity.getAllAdvisees(AdviseeSearchActivity.this).addAll(response.getStudents());
                    }
                    AdviseeSearchActivity.getFilteredAdvisees(AdviseeSearchActivity.this).clear();
                    AdviseeSearchActivity.getFilteredAdvisees(AdviseeSearchActivity.this).addAll(AdviseeSearchActivity.getAllAdvisees(AdviseeSearchActivity.this));
                }
            }
        });
    }

    @Override
    public final void loadData() {
        // Shows a dialog for each non-null error; the null published when a result wrapper is null
        // is ignored.
        getViewModel().adviseeError.observe((LifecycleOwner) this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                ApiErrorResponse error = (ApiErrorResponse) o;
                if (error != null) {
                    ErrorDialogs.showError((Context) AdviseeSearchActivity.this, error);
                }
            }
        });
    }

    private final AdviseeSearchViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        return (AdviseeSearchViewModel) lazy.getValue();
    }

    /**
     * Lazy initializer: fetches the view model scoped to this activity and gives it a new
     * SettingsRepository built from an InstructorProfileStorage and an InstructorRemote using this
     * activity as context. It runs once per activity instance, so a recreated activity replaces
     * the repository of a retained view model.
     */
    private final class ViewModelInitializer extends Lambda implements Function0 {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            AdviseeSearchViewModel model = ViewModelProviders.of((FragmentActivity) AdviseeSearchActivity.this).get(AdviseeSearchViewModel.class);
            Context context = AdviseeSearchActivity.this;
            Intrinsics.checkParameterIsNotNull(context, "context");
            model.repository = (SettingsDataSource) new SettingsRepository((InstructorCache) new InstructorProfileStorage(), (InstructorApi) new InstructorRemote(context));
            return model;
        }
    }
}
