/*
 * Renders one card per class group. Each card shows a color bar, course code, formatted course
 * name, section, icon, a new-post badge, up to six student avatars with an overflow label, and up
 * to two instructor avatars with an overflow count. Binding writes the group's data into public
 * fields of the member widgets and then fills their child views in place. A click on a card passes
 * the bound group to the supplied callback. Because getItemViewType returns the position, each
 * position is its own view type, and RecyclerView only reuses a holder for the same position.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import whiz.dpu.uspark_pro_android.prd.R;
import whiz.uspark_pro_ui.widget.collaboration.ClassInstructorMemberView;
import whiz.uspark_pro_ui.widget.collaboration.ClassMemberSmallViewGroup;
import whiz.uspark_pro_ui.widget.collaboration.ClassSmallMemberView;

public final class ClassGroupAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, and its size is the item count. Changing the list requires notifying
     * the adapter.
     */
    private final List<ClassGroup> classGroups;
    /**
     * Package-private so the anonymous click listener created in onBindViewHolder can invoke it.
     */
    final Function1<ClassGroup, Unit> onClassGroupClicked;

    /**
     * Holds the inflated card; every child lookup goes through itemView on each bind.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final View itemView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.itemView = view;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_class, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        final ClassGroup classGroup = this.classGroups.get(position);
        View itemView = viewHolder.itemView;
        String courseName = CourseNameFormatter.format(classGroup.courseName, classGroup.courseNameLocalized, classGroup.courseName, false, null, 24);
        ImageView ivNewPost = (ImageView) itemView.findViewById(R.id.ivNewPost);
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        TextView tvCourseCode = (TextView) itemView.findViewById(R.id.tvCourseCode);
        CardView cvVerticalBar = (CardView) itemView.findViewById(R.id.cvVerticalBar);
        ClassInstructorMemberView instructorView = (ClassInstructorMemberView) itemView.findViewById(R.id.vClassInstructorMember);
        TextView tvSection = (TextView) itemView.findViewById(R.id.tvSection);
        TextView tvCourseName = (TextView) itemView.findViewById(R.id.tvCourseName);
        TextView tvNewPostCount = (TextView) itemView.findViewById(R.id.tvNewPostCount);
        ClassMemberSmallViewGroup memberGroup = (ClassMemberSmallViewGroup) itemView.findViewById(R.id.vClassMemberGroup);
        // The group's color value is converted once for the bar here and again below for the
        // student group background.
        cvVerticalBar.setCardBackgroundColor(ScheduleTextUtils.getColor(classGroup.color));
        Intrinsics.checkExpressionValueIsNotNull(tvCourseCode, "tvCourseCode");
        tvCourseCode.setText(classGroup.courseCode);
        Intrinsics.checkExpressionValueIsNotNull(tvCourseName, "tvCourseName");
        tvCourseName.setText(courseName);
        Intrinsics.checkExpressionValueIsNotNull(tvSection, "tvSection");
        tvSection.setText(classGroup.section);
        Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
        ImageLoader.loadImage(ivIcon, classGroup.icon);
        // A count of zero hides both the badge text and the icon. Any other value, negative
        // included, shows both, so 3 displays "3".
        int postCount = classGroup.newPostCount;
        if (postCount == 0) {
            Iterator postViews = CollectionsKt.listOf(new View[]{(View) tvNewPostCount, (View) ivNewPost}).iterator();

            while (postViews.hasNext()) {
                View postView = (View) postViews.next();
                Intrinsics.checkExpressionValueIsNotNull(postView, "it");
                postView.setVisibility(View.GONE);
            }
        } else {
            Iterator postViews = CollectionsKt.listOf(new View[]{(View) tvNewPostCount, (View) ivNewPost}).iterator();

            while (postViews.hasNext()) {
                View postView = (View) postViews.next();
                Intrinsics.checkExpressionValueIsNotNull(postView, "it");
                postView.setVisibility(View.VISIBLE);
            }

            Intrinsics.checkExpressionValueIsNotNull(tvNewPostCount, "tvNewPostCount");
            tvNewPostCount.setText(String.valueOf(postCount));
        }

        // At most six students are taken, matching the six slots. studentCount stays the full
        // total, which the overflow label uses.
        List members = CollectionsKt.take((Iterable) classGroup.students, 6);
        int studentCount = classGroup.studentCount;
        int memberColor = ScheduleTextUtils.getColor(classGroup.color);
        Intrinsics.checkParameterIsNotNull(members, "students");
        memberGroup.members = members;
        memberGroup.count = studentCount;
        memberGroup.backgroundColor = memberColor;
        // The slots are listed in display order and all hidden first, so a rebind with fewer
        // students leaves the later slots hidden.
        List memberViews = CollectionsKt.listOf(new ClassSmallMemberView[]{(ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vFirstMember), (ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vSecondMember), (ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vThirdMember), (ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vFourthMember), (ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vFifthMember), (ClassSmallMemberView) memberGroup.findCachedViewById(R.id.vSixthMember)});

        Iterator memberViewIterator = memberViews.iterator();

        while (memberViewIterator.hasNext()) {
            ClassSmallMemberView memberView = (ClassSmallMemberView) memberViewIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(memberView, "view");
            memberView.setVisibility(View.GONE);
        }

        List<ClassParticipant> groupMembers = memberGroup.members;
        if (groupMembers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("students");
        }

        Iterator studentIterator = groupMembers.iterator();
        int i;
        // i is the slot index. The list was capped at six, so memberViews.get(i) stays within the
        // six slots.
        for (i = 0; studentIterator.hasNext(); ++i) {
            ClassParticipant student = (ClassParticipant) studentIterator.next();
            Object memberViewItem = memberViews.get(i);
            Intrinsics.checkExpressionValueIsNotNull(memberViewItem, "memberViews[position]");
            ClassSmallMemberView memberView = (ClassSmallMemberView) memberViewItem;
            int totalCount = memberGroup.count;
            Intrinsics.checkParameterIsNotNull(student, "student");
            // The member view's position field receives the total student count and its count
            // field receives the slot index; the branch below reads them that way.
            memberView.member = student;
            memberView.position = totalCount;
            memberView.count = i;
            ClassParticipant member = memberView.member;
            if (member == null) {
                Intrinsics.throwUninitializedPropertyAccessException("student");
            }

            String avatar = member.avatar;
            ImageView ivMember = (ImageView) memberView.findCachedViewById(R.id.ivMember);
            // Slots whose index is below maxCount show the student's avatar and color, with black
            // when the color is null. A slot at or past maxCount still uses up a student but shows
            // the overflow text instead, e.g. with 30 students the label is formatted with 30
            // minus maxCount.
            if (memberView.count < memberView.maxCount) {
                ClassParticipant avatarMember = memberView.member;
                if (avatarMember == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("student");
                }

                ImageLoader.loadSmallNamedAvatarWithDefaults(ivMember, avatar, avatarMember, 0, 4);
                ClassParticipant colorMember = memberView.member;
                if (colorMember == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("student");
                }

                String memberColorHex = colorMember.color;
                memberView.setMemberBackgroundColor(memberColorHex != null ? ScheduleTextUtils.getColor(memberColorHex) : Color.BLACK);
            } else {
                int remainingStudentAmount = memberView.position - memberView.maxCount;
                String remainingText = ivMember.getResources().getString(R.string.class_member_small_total_member, Integer.valueOf(remainingStudentAmount));
                Intrinsics.checkExpressionValueIsNotNull(remainingText, "resources.getString(R.st…, remainingStudentAmount)");
                // The overflow label is drawn in dark gray.
                ImageLoader.loadSmallNamedAvatarWithDefaults(ivMember, remainingText, null, Color.DKGRAY, 2);
                // The overflow slot's background comes from a fixed color resource rather than any
                // student's color.
                memberView.setMemberBackgroundColor(ContextCompat.getColor(ivMember.getContext(), R.color.classListRemainingBackgroundColor));
            }

            memberView.setVisibility(View.VISIBLE);
        }

        // At most three instructors are taken, while the count covers all of them and feeds the
        // overflow number.
        List instructors = CollectionsKt.take((Iterable) classGroup.instructors, 3);
        int instructorCount = classGroup.instructors.size();
        Intrinsics.checkParameterIsNotNull(instructors, "instructors");
        instructorView.members = instructors;
        instructorView.count = instructorCount;
        // Both instructor borders are hidden first, so a group with no instructors shows neither.
        Iterator borderIterator = CollectionsKt.listOf(new CardView[]{(CardView) instructorView.findCachedViewById(R.id.cvBorderFirstMember), (CardView) instructorView.findCachedViewById(R.id.cvBorderSecondMember)}).iterator();

        while (borderIterator.hasNext()) {
            CardView border = (CardView) borderIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(border, "view");
            border.setVisibility(View.GONE);
        }

        List<ClassParticipant> instructorMembers = instructorView.members;
        if (instructorMembers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instructors");
        }

        Iterator instructorIterator = instructorMembers.iterator();
        i = 0;
        while (instructorIterator.hasNext()) {
            ClassParticipant instructor = (ClassParticipant) instructorIterator.next();
            // Index 0 fills the first slot and index 1 fills the second. Index 2 reuses the second
            // slot for the remainder count, count minus maxDisplayed, on the remaining-color
            // background. For example, with five instructors the second avatar is overwritten by
            // that remainder, and with exactly two instructors both avatars stay.
            switch (i++) {
                case 0: {
                    CardView cvBorderFirstMember = (CardView) instructorView.findCachedViewById(R.id.cvBorderFirstMember);
                    Intrinsics.checkExpressionValueIsNotNull(cvBorderFirstMember, "cvBorderFirstMember");
                    cvBorderFirstMember.setVisibility(View.VISIBLE);
                    CardView cvFirstMember = (CardView) instructorView.findCachedViewById(R.id.cvFirstMember);
                    String instructorColor = instructor.color;
                    cvFirstMember.setCardBackgroundColor(instructorColor != null ? ScheduleTextUtils.getColor(instructorColor) : Color.BLACK);
                    ImageView ivFirstMember = (ImageView) instructorView.findCachedViewById(R.id.ivFirstMember);
                    Intrinsics.checkExpressionValueIsNotNull(ivFirstMember, "ivFirstMember");
                    ImageLoader.loadNamedAvatar(ivFirstMember, instructor.avatar, instructor, Color.WHITE);
                    break;
                }
                case 1: {
                    CardView cvBorderSecondMember = (CardView) instructorView.findCachedViewById(R.id.cvBorderSecondMember);
                    Intrinsics.checkExpressionValueIsNotNull(cvBorderSecondMember, "cvBorderSecondMember");
                    cvBorderSecondMember.setVisibility(View.VISIBLE);
                    CardView cvSecondMember = (CardView) instructorView.findCachedViewById(R.id.cvSecondMember);
                    String instructorColor = instructor.color;
                    cvSecondMember.setCardBackgroundColor(instructorColor != null ? ScheduleTextUtils.getColor(instructorColor) : Color.BLACK);
                    ImageView ivSecondMember = (ImageView) instructorView.findCachedViewById(R.id.ivSecondMember);
                    Intrinsics.checkExpressionValueIsNotNull(ivSecondMember, "ivSecondMember");
                    ImageLoader.loadNamedAvatar(ivSecondMember, instructor.avatar, instructor, Color.WHITE);
                    break;
                }
                case 2: {
                    int remainingInstructors = instructorView.count - instructorView.maxDisplayed;
                    CardView cvBorderSecondMember = (CardView) instructorView.findCachedViewById(R.id.cvBorderSecondMember);
                    Intrinsics.checkExpressionValueIsNotNull(cvBorderSecondMember, "cvBorderSecondMember");
                    cvBorderSecondMember.setVisibility(View.VISIBLE);
                    ((CardView) instructorView.findCachedViewById(R.id.cvSecondMember)).setCardBackgroundColor(ContextCompat.getColor(instructorView.getContext(), R.color.classListRemainingBackgroundColor));
                    ImageView ivSecondMember = (ImageView) instructorView.findCachedViewById(R.id.ivSecondMember);
                    Intrinsics.checkExpressionValueIsNotNull(ivSecondMember, "ivSecondMember");
                    ImageLoader.loadNamedAvatar(ivSecondMember, String.valueOf(remainingInstructors), instructor, Color.DKGRAY);
                    break;
                }
                default:
                    break;
            }

        }

        // A new listener is set on every bind, capturing the group for this position, so a tap
        // reports that group.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClassGroupClicked.invoke(classGroup);
            }
        });

    }

    /**
     * The callback is stored as Function1<ClassGroup, Unit>; a function taking a supertype of
     * ClassGroup accepts every group passed to it.
     */
    public ClassGroupAdapter(List<ClassGroup> classGroups, Function1<? super ClassGroup, Unit> onClassGroupClicked) {
        super();
        Intrinsics.checkParameterIsNotNull(classGroups, "classGroups");
        Intrinsics.checkParameterIsNotNull(onClassGroupClicked, "onClassGroupClicked");

        this.classGroups = classGroups;
        this.onClassGroupClicked = (Function1<ClassGroup, Unit>) onClassGroupClicked;
    }

    @Override
    public int getItemCount() {
        return this.classGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each item a distinct type. onCreateViewHolder ignores the
        // type and always inflates the same layout.
        return position;
    }
}
