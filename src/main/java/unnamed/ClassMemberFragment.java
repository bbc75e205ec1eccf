/*
 * Shows the members of one class as a scrollable list of headers and rows, with a search box and
 * three radio filters: all, by batch and by faculty. The view model loads the member set and
 * publishes it through observed values; each publication is stored whole in classMembers.
 * applySearch narrows that set into filteredMembers using the current query, and updateList
 * rebuilds the shared rows list for the checked filter before telling the adapter to redraw. The
 * view model, class id and accent color are each computed once, on first use, from the fragment's
 * arguments and activity. Views are looked up through a per-fragment cache that is emptied when
 * the view is destroyed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import whiz.dpu.uspark_pro_android.presentation.collaboration.member.ClassMemberViewModel;

public final class ClassMemberFragment extends BaseFragment {
    /**
     * Reflection descriptors for the three lazily computed properties, each naming a property and
     * its getter signature, in the order viewModel, classId, color.
     */
    static final KProperty[] properties =
            new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection
                    .getOrCreateKotlinClass(ClassMemberFragment.class), "viewModel",
                    "getViewModel()Lwhiz/dpu/uspark_pro_android/presentation/collaboration/member/ClassMemberViewModel;")),
                    (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection
                            .getOrCreateKotlinClass(ClassMemberFragment.class), "classId",
                            "getClassId()J")),
                    (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassMemberFragment.class), "color", "getColor()I"))};
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Maps a view id to the view found under the fragment's root. It is created on first lookup
     * and cleared in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Holds the view model until first use; see the initializer in the constructor for how it is
     * built.
     */
    private final Lazy viewModelLazy;
    private final Lazy classIdLazy;
    private final Lazy colorLazy;
    /**
     * The complete member set last published by the view model. Searches always filter from this
     * set, never from filteredMembers.
     */
    ClassMember classMembers;
    /**
     * The subset matching the current search text; every row builder reads only this.
     */
    ClassMember filteredMembers;
    /**
     * The list handed to the adapter in onViewCreated. Builders refill it in place and then call
     * notifyDataSetChanged, so it is cleared and appended to rather than replaced.
     */
    private List<ClassMemberAdapter.Item> rows;

    public ClassMemberFragment() {
        // Runs at most once per fragment instance, on the first getViewModel call. It needs an
        // attached activity, because it both gets the view model and builds the API client from
        // it.
        this.viewModelLazy = LazyKt.lazy((Function0) (new Function0() {
            public final ClassMemberViewModel invoke() {
                ClassMemberViewModel model =
                        ViewModelProviders.of(ClassMemberFragment.this).get(ClassMemberViewModel.class);
                // When the fragment has no activity, this throws a NullPointerException before any
                // repository is assigned.
                FragmentActivity activity = ClassMemberFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                // A fresh repository is assigned to the view model each time this initializer
                // runs. Because the view model is scoped to this fragment, it can outlive one
                // fragment instance and receive a new repository from the next.
                model.repository = new PostRepository(new ClassCollaborationStorage(),
                        new ClassesApi(activity));
                return model;
            }
        }));
        this.classIdLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Object invoke() {
                Bundle arguments = ClassMemberFragment.this.getArguments();
                // Falls back to 0 both when there are no arguments and when the bundle has no
                // "classId" entry.
                return arguments != null ? arguments.getLong("classId", 0L) : 0L;
            }
        }));
        this.colorLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Object invoke() {
                Bundle arguments = ClassMemberFragment.this.getArguments();
                // Opaque black is the fallback when no "color" argument was passed.
                return arguments != null ? arguments.getInt("color", Color.BLACK) : Color.BLACK;
            }
        }));
        this.classMembers = new ClassMember();
        this.filteredMembers = new ClassMember();
        this.rows = new ArrayList();
    }

    /**
     * These static accessors let the anonymous listeners below reach the fragment's private
     * getters and methods.
     */
    public static final ClassMemberViewModel viewModelOf(ClassMemberFragment fragment) {
        return fragment.getViewModel();
    }

    public static final long classIdOf(ClassMemberFragment fragment) {
        return fragment.getClassId();
    }

    public static final int colorOf(ClassMemberFragment fragment) {
        return fragment.getColor();
    }

    /**
     * Rebuilds the rows for whichever filter is currently checked.
     */
    public static final void refreshList(ClassMemberFragment fragment) {
        fragment.updateList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(whiz.dpu.uspark_pro_android.prd.R.layout.fragment_class_member,
                container, false);
    }

    /**
     * Wires every control in order: the clear button, the accent color, pull-to-refresh, the list
     * with its divider and adapter, the search watcher and the filter group. It ends by starting
     * the first load with the flag false. The listeners call findFragmentCachedView, so they only
     * work once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, outState);
        ((ImageView) this.findFragmentCachedView(R.id.ivDelete)).setOnClickListener(new View.OnClickListener() {
            // Clearing the text fires afterTextChanged below, which hides this button and
            // reapplies the now-empty search.
            public final void onClick(View it) {
                EditText searchField = (EditText) findFragmentCachedView(R.id.etSearch);
                Intrinsics.checkExpressionValueIsNotNull(searchField, "etSearch");
                searchField.getText().clear();
            }
        });
        ((ConstraintLayout) this.findFragmentCachedView(R.id.clMember)).setBackgroundColor(this.getColor());
        ((SwipeRefreshLayout) this.findFragmentCachedView(R.id.srlClassMember)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull reloads the same class, passing true as the second argument where the initial
            // load passes false. The spinner is then driven by the loading state observed in
            // setupViews.
            public final void onRefresh() {
                ClassMemberFragment.viewModelOf(ClassMemberFragment.this).loadMembers(ClassMemberFragment.classIdOf(
                        ClassMemberFragment.this), true);
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findFragmentCachedView(R.id.rvMember);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Drawable divider = ContextCompat.getDrawable(activity,
                whiz.dpu.uspark_pro_android.prd.R.drawable.divider_small_item);
        if (divider == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(divider, "ContextCompat.getDrawabl\u2026ble.divider_small_item)!!");
        // The divider decoration is given only the MEMBER view type code, so it is tied to member
        // rows.
        int memberViewType = ClassMemberAdapter.ViewType.MEMBER.code;
        recyclerView.addItemDecoration(new ItemTypeDivider(divider, memberViewType));
        activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Context adapterContext = activity;
        List adapterRows = this.rows;
        recyclerView.setAdapter(new ClassMemberAdapter(adapterContext,
                adapterRows));
        ((EditText) this.findFragmentCachedView(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs after every edit. A blank value, including whitespace only, hides the clear
            // button and any other text shows it. The search is then reapplied either way.
            public void afterTextChanged(Editable s) {
                if (StringsKt.isBlank(String.valueOf(s))) {
                    ImageView deleteButton = (ImageView) findFragmentCachedView(R.id.ivDelete);
                    Intrinsics.checkExpressionValueIsNotNull(deleteButton, "ivDelete");
                    // INVISIBLE hides the clear button but keeps its space so the
                    // search field stays the same width.
                    deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    ImageView deleteButton = (ImageView) findFragmentCachedView(R.id.ivDelete);
                    Intrinsics.checkExpressionValueIsNotNull(deleteButton, "ivDelete");
                    deleteButton.setVisibility(View.VISIBLE);
                }

                // Filters from the full set each time, so deleting characters widens the results
                // again.
                applySearch(ClassMemberFragment.this);
            }
        });
        ((RadioButton) this.findFragmentCachedView(R.id.rbAll)).setTextColor(this.getColor());
        ((RadioGroup) this.findFragmentCachedView(R.id.rgMemberFilter)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The checked button's text takes the fragment's accent color and the other two turn
            // white. Any other id changes no colors, but the list is still rebuilt.
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case whiz.dpu.uspark_pro_android.prd.R.id.rbAll:
                        ((RadioButton) findFragmentCachedView(R.id.rbAll)).setTextColor(colorOf(ClassMemberFragment.this));
                        ((RadioButton) findFragmentCachedView(R.id.rbByBatch)).setTextColor(Color.WHITE);
                        ((RadioButton) findFragmentCachedView(R.id.rbByFaculty)).setTextColor(Color.WHITE);
                        break;
                    case whiz.dpu.uspark_pro_android.prd.R.id.rbByBatch:
                        ((RadioButton) findFragmentCachedView(R.id.rbAll)).setTextColor(Color.WHITE);
                        ((RadioButton) findFragmentCachedView(R.id.rbByBatch)).setTextColor(colorOf(ClassMemberFragment.this));
                        ((RadioButton) findFragmentCachedView(R.id.rbByFaculty)).setTextColor(Color.WHITE);
                        break;
                    case whiz.dpu.uspark_pro_android.prd.R.id.rbByFaculty:
                        ((RadioButton) findFragmentCachedView(R.id.rbAll)).setTextColor(Color.WHITE);
                        ((RadioButton) findFragmentCachedView(R.id.rbByBatch)).setTextColor(Color.WHITE);
                        ((RadioButton) findFragmentCachedView(R.id.rbByFaculty)).setTextColor(colorOf(ClassMemberFragment.this));
                        break;
                    default:
                        break;
                }

                // Rebuilds from filteredMembers as it stands, so the current search carries over
                // to the new grouping.
                ClassMemberFragment.refreshList(ClassMemberFragment.this);
            }
        });
        // The first load uses false as its flag. Results arrive through the members observer
        // registered in bindListeners.
        this.getViewModel().loadMembers(this.getClassId(), false);
    }

    /**
     * Every row builder starts here, so the rows are always emptied first and instructors always
     * come first. With no instructors the list is simply left empty.
     */
    private final void addInstructorRows() {
        this.rows.clear();
        if (!this.filteredMembers.instructors.isEmpty()) {
            List rowList = this.rows;
            // The header is an Item with only its first slot set, holding the title formatted with
            // the instructor count. Instructors go in the third slot and students, elsewhere, in
            // the second.
            rowList.add(new ClassMemberAdapter.Item(this.getResources().getString(whiz.dpu.uspark_pro_android.prd.R.string.class_member_instructor_title,
                    this.filteredMembers.instructors.size()), null, null));
            Iterable instructors = (Iterable) this.filteredMembers.instructors;
            Collection instructorRows = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(instructors, 10)));
            Iterator iterator = instructors.iterator();

            while (iterator.hasNext()) {
                Object instructor = iterator.next();
                instructorRows.add(new ClassMemberAdapter.Item(null, null,
                        (ClassParticipant) instructor));
            }

            rowList.addAll((List) instructorRows);
        }

    }

    /**
     * Instructors come first, then one header and its students for each batch. A student's batch
     * is the first two characters of the student id, for example "21CS045" gives "21". Ids shorter
     * than two characters are used whole, so "A" gives "A" and "" gives "".
     */
    private final void groupByBatch() {
        this.addInstructorRows();
        Iterable students =
                (Iterable) this.filteredMembers.students;
        Map groups = (Map) (new LinkedHashMap());
        Iterator iterator = students.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            String studentId = ((ClassParticipant) element).studentId;
            // Batch key: the first two characters of the student id
            String key = studentId.substring(0,
                    (int) Math.min(2L, (long) studentId.length()));
            Intrinsics.checkExpressionValueIsNotNull(key, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            // This builds a list for each key on first sight and appends to it afterwards, keeping
            // the students in their original order within a batch.
            Object group = groups.get(key);
            if (group != null) {
                ((List) group).add(element);
            } else {
                group = (new ArrayList());
                groups.put(key, group);
                ((List) group).add(element);
            }
        }

        // Batches are sorted by their string key, so "19" is listed before "21" whatever order the
        // students arrived in.
        SortedMap sortedGroups = MapsKt.toSortedMap((Map) groups);
        List rowList = this.rows;
        Iterator entries = sortedGroups.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry batch = (Map.Entry) entries.next();
            // Each batch header shows its key and the number of students in it.
            rowList.add(new ClassMemberAdapter.Item(this.getResources().getString(whiz.dpu.uspark_pro_android.prd.R.string.class_member_student_title_by_batch, batch.getKey(), ((List) batch.getValue()).size()), null, null));
            Object value = batch.getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "batch.value");
            Iterable batchMembers = (Iterable) value;
            Collection batchRows = (Collection)
                    (new ArrayList(CollectionsKt.collectionSizeOrDefault(batchMembers, 10)));

            Iterator memberIterator = batchMembers.iterator();

            while (memberIterator.hasNext()) {
                Object member = memberIterator.next();
                batchRows.add(new ClassMemberAdapter.Item(null, (ClassParticipant) member, null));
            }

            rowList.addAll((List) batchRows);
        }

        // The adapter may be absent, and then the rows change without a redraw.
        RecyclerView recyclerView = (RecyclerView) this.findFragmentCachedView(R.id.rvMember);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMember");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Groups the way groupByBatch does, but keys on the faculty field and does not sort the
     * groups.
     */
    private final void groupByFaculty() {
        this.addInstructorRows();
        Iterable students =
                (Iterable) this.filteredMembers.students;
        // Because this map keeps insertion order, faculties are listed in the order their first
        // student appears. Students B, A, B therefore give the groups B then A.
        Map groups = (Map) (new LinkedHashMap());
        Iterator iterator = students.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Students of the same faculty end up under one header.
            String key = ((ClassParticipant) element).faculty;
            Object group = groups.get(key);
            if (group != null) {
                ((List) group).add(element);
            } else {
                group = (new ArrayList());
                groups.put(key, group);
                ((List) group).add(element);
            }
        }

        // The header for each faculty shows the faculty value and the number of students in it.
        List rowList = this.rows;
        Iterator entries = groups.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry faculty = (Map.Entry) entries.next();
            rowList.add(new ClassMemberAdapter.Item(this.getResources().getString(whiz.dpu.uspark_pro_android.prd.R.string.class_member_student_title_by_faculty, faculty.getKey(), ((List) faculty.getValue()).size()), null, null));
            Iterable facultyMembers = (Iterable) faculty.getValue();
            Collection facultyRows = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(facultyMembers, 10)));
            Iterator memberIterator = facultyMembers.iterator();

            while (memberIterator.hasNext()) {
                Object member = memberIterator.next();
                facultyRows.add(new ClassMemberAdapter.Item(null, (ClassParticipant) member, null));
            }

            rowList.addAll((List) facultyRows);
        }

        RecyclerView recyclerView = (RecyclerView) this.findFragmentCachedView(R.id.rvMember);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMember");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Chooses the layout from the checked radio button. "All" puts every filtered student under a
     * single header after the instructors. The other two buttons delegate to the grouping methods.
     */
    private final void updateList() {
        RadioGroup filterGroup = (RadioGroup) this.findFragmentCachedView(R.id.rgMemberFilter);
        Intrinsics.checkExpressionValueIsNotNull(filterGroup,
                "rgMemberFilter");
        switch (filterGroup.getCheckedRadioButtonId()) {
            case whiz.dpu.uspark_pro_android.prd.R.id.rbAll:
                this.addInstructorRows();
                // With no filtered students there is no student header, so only instructor rows,
                // if any, remain.
                if (!this.filteredMembers.students.isEmpty()) {
                    List rowList = this.rows;

                    rowList.add(new ClassMemberAdapter.Item(this.getResources().getString(whiz.dpu.uspark_pro_android.prd.R.string.class_member_student_title_all, this.filteredMembers.students.size()), null, null));
                    Iterable students = (Iterable) this.filteredMembers.students;
                    Collection studentRows = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(students, 10)));
                    Iterator iterator = students.iterator();

                    while (iterator.hasNext()) {
                        Object student = iterator.next();
                        studentRows.add(new ClassMemberAdapter.Item(null, (ClassParticipant) student, null));
                    }

                    rowList.addAll((List) studentRows);
                }

                RecyclerView recyclerView = (RecyclerView) this.findFragmentCachedView(R.id.rvMember);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMember");
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case whiz.dpu.uspark_pro_android.prd.R.id.rbByBatch:
                this.groupByBatch();
                break;
            case whiz.dpu.uspark_pro_android.prd.R.id.rbByFaculty:
                this.groupByFaculty();
                break;
            // When no known button is checked, the rows are left as they were and the adapter is
            // not notified.
            default:
                break;
        }

    }

    /**
     * Shows the refresh spinner only while the loading value equals Boolean true; false and null
     * both hide it.
     */
    @Override
    public void setupViews() {
        this.getViewModel().state.classMemberLoading.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findFragmentCachedView(R.id.srlClassMember);
                Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "srlClassMember");
                refreshLayout.setRefreshing(Intrinsics.areEqual(it, true));
            }
        }));
    }

    /**
     * Each member set the view model publishes replaces the full set. The search is then reapplied
     * so the typed query survives a reload. A null value is ignored.
     */
    @Override
    public void bindListeners() {
        this.getViewModel().members.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                ClassMember members = (ClassMember) it;
                if (members != null) {
                    classMembers = members;
                    // Starts filteredMembers as a new object over the same instructor and student
                    // collections. applySearch replaces it right after.
                    filteredMembers = new ClassMember(members.instructors, members.students);
                    applySearch(ClassMemberFragment.this);
                }

            }
        }));
    }

    /**
     * Shows an error dialog for each error the view model publishes. When getActivity returns
     * null, showError displays nothing.
     */
    @Override
    public void fetchData() {
        this.getViewModel().errors.observe(this, (Observer) (new Observer() {
            public final void onChanged(Object it) {
                ApiErrorResponse error = (ApiErrorResponse) it;
                if (error != null) {
                    ErrorDialogs.showError(getActivity(),
                            error);
                }

            }
        }));
    }

    /**
     * Reads the search text, filters classMembers through the view model's static filterMembers
     * and rebuilds the rows. Calling it before the view exists throws, because
     * findFragmentCachedView then returns null.
     */
    public static final void applySearch(ClassMemberFragment fragment) {
        EditText searchField = (EditText) fragment.findFragmentCachedView(R.id.etSearch);
        Intrinsics.checkExpressionValueIsNotNull(searchField, "etSearch");
        String query = searchField.getText().toString();
        // The value is discarded; the call only makes sure the lazy view model, and with it the
        // repository, has been built.
        fragment.getViewModel();
        fragment.filteredMembers =
                ClassMemberViewModel.filterMembers(query, fragment.classMembers);
        fragment.updateList();
    }

    /**
     * Opaque black unless a "color" argument was passed; it is read once and then reused.
     */
    private final int getColor() {
        return ((Number) this.colorLazy.getValue()).intValue();
    }

    private final ClassMemberViewModel getViewModel() {
        return (ClassMemberViewModel) this.viewModelLazy.getValue();
    }

    private final long getClassId() {
        return ((Number) this.classIdLazy.getValue()).longValue();
    }

    /**
     * Returns null without caching while the fragment has no view, before creation or after
     * destruction. An id that is not in the layout is stored as null, so it is looked up again on
     * every call.
     */
    @Override
    public View findFragmentCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a recreated view from receiving views that belonged to the
        // destroyed one.
        this.clearViewCache();
    }

    /**
     * Empty holder class with a private constructor; the public constructor taking a byte only
     * delegates to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
