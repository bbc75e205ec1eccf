/*
 * Custom layout that shows a list of students in its rvStudent RecyclerView and edits them in
 * place. setup attaches a MemberAdapter built over the students list. clearNotifySetChange refills
 * that same list object, and updateStatus changes one entry's status, and both then notify the
 * adapter. Child views are looked up through a per-instance id cache.
 */
package whiz.uspark_pro_ui.widget.attendance.checking;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.Member;
import unnamed.MemberAdapter;
import unnamed.ViewUtilsKt;
import whiz.dpu.uspark_pro_android.prd.R;

public final class AttendanceCheckingStudentListView extends ConstraintLayout {
    /**
     * The list is never reassigned after construction; contents change only through clear, addAll
     * and setStatus, so the list object given to the adapter in setup stays the one that gets
     * modified.
     */
    public final List<Member> students;
    private HashMap viewCache;

    public final void updateStatus(long memberId, String status) {
            // Position of the student with the given id, or -1 when absent
            Iterator<Member> iterator = this.students.iterator();
            // For ids [7, 12, 30], memberId 12 stops the loop with index 1, and memberId 99 runs
            // past the end and sets index to -1.
            int index = 0;

            while(true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }

                // With duplicate ids, only the first matching student is updated.
                if (iterator.next().id == memberId) {
                    break;
                }

                ++index;
            }

            // An unknown id changes nothing and sends no notification.
            if (index >= 0) {
                this.students.get(index).setStatus(status);
                RecyclerView list = (RecyclerView)this.findCachedViewById(R.id.rvStudent);
                RecyclerView.Adapter adapter = list.getAdapter();
                // Before setup runs, the RecyclerView has no adapter; the status still changes,
                // but nothing is redrawn.
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }

            }
    }

    /**
     * Lists students in rvStudent; a tapped row hands its member to onMemberClicked.
     */
    public final void setup(Function1<? super Member, Unit> onMemberClicked) {
        RecyclerView list = (RecyclerView)this.findCachedViewById(R.id.rvStudent);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the live students list, not a copy, which is why later edits to
        // students need only a notify call.
        list.setAdapter(new MemberAdapter(getContext(), this.students, onMemberClicked));
    }

    /**
     * Replaces the rows with members and redraws them all.
     */
    public final void clearNotifySetChange(List<Member> members) {
        // The list is emptied and refilled rather than replaced, so the same list object stays in
        // place; passing this same list as members would clear it first.
        this.students.clear();
        this.students.addAll(members);
        RecyclerView.Adapter adapter = ((RecyclerView)this.findCachedViewById(R.id.rvStudent)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lazily creates the map, then stores each id's view on first lookup so later calls skip
     * findViewById; a null result is stored too, but the null check makes the next call search
     * again.
     */
    public final View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public AttendanceCheckingStudentListView(Context context) {
        super(context);
        // The layout is inflated before students is assigned, so the list is only ready once the
        // constructor has finished.
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_checking_student_list);
        this.students = new ArrayList<>();
    }

    public AttendanceCheckingStudentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_checking_student_list);
        this.students = new ArrayList<>();
    }

    public AttendanceCheckingStudentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtilsKt.inflateInto(this, R.layout.view_attendance_checking_student_list);
        this.students = new ArrayList<>();
    }
}
