/*
 * Lists class members in a RecyclerView where each Item is either a section title or a member row.
 * getItemViewType returns TITLE when an item has a non-null title and MEMBER otherwise.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sets the title text or
 * fills the member views. The item list is read by index on every call, so after changing it the
 * caller has to notify the adapter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import whiz.dpu.uspark_pro_android.prd.R;

public final class ClassMemberAdapter extends RecyclerView.Adapter {
	/**
	 * Each code is the int returned by getItemViewType and compared in onCreateViewHolder.
	 */
	public enum ViewType {
		MEMBER(0),
		TITLE(1);

		ViewType(int code) {
			this.code = code;
		}

		int code;
	}

	private final Context context;
	private final List<Item> items;

	public ClassMemberAdapter(Context context, List<Item> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any code other than TITLE's, including MEMBER's 0, gets the member layout.
		if (viewType == ViewType.TITLE.code) {
			View view = LayoutInflater.from(context).inflate(R.layout.view_class_member_title, parent, false);
			return new ViewHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.view_member, parent, false);
			return new ViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View view = holder.itemView;
		Item item = items.get(position);
		if (item.title != null) {
			TextView tvTitle = view.findViewById(R.id.tvTitle);
			tvTitle.setText(item.title);
		} else {
			// Both participants bind into the same views, and bindMember skips null. An item with
			// only one of them shows that one, while if both are set the student's values
			// overwrite the instructor's.
			bindMember(view, item.instructor);
			bindMember(view, item.student);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (items.get(position).title != null) {
			return ViewType.TITLE.code;
		} else {
			return ViewType.MEMBER.code;
		}
	}

	/**
	 * A non-null title makes the item a header whatever its participants are, since both the view
	 * type and the binding check title first.
	 */
	public static final class Item {
		final String title;
		final ClassParticipant student;
		final ClassParticipant instructor;

		public Item(String title, ClassParticipant student, ClassParticipant instructor) {
			this.title = title;
			this.student = student;
			this.instructor = instructor;
		}


    @Override
    public boolean equals(Object other) {
			return this == other || other instanceof Item &&
        Intrinsics.areEqual(this.title, ((Item) other).title) && Intrinsics.areEqual(this.student, ((Item) other).student) && Intrinsics.areEqual(this.instructor, ((Item) other).instructor);
    }

    @Override
    public int hashCode() {
			String title = this.title;
			// The result is (h(title)*31 + h(student))*31 + h(instructor), with 0 for nulls. For
			// example, a title hashing to 7 with no participants gives 7*31*31 = 6727.
			final int titleHash = (title != null ? title.hashCode() : 0) * 31;
			ClassParticipant student = this.student;
			final int titleStudentHash = (titleHash + (student != null ? student.hashCode() : 0)) * 31;
			ClassParticipant instructor = this.instructor;
			return titleStudentHash + (instructor != null ? instructor.hashCode() : 0);
    }

    @Override
    public String toString() {
				return "Item(title=" + this.title + ", student=" + this.student + ", instructor=" + this.instructor + ")";
    }
	}

	private static void bindMember(View view, ClassParticipant member) {
		CardView cvImage = view.findViewById(R.id.cvImage);
		ImageView ivProfile = view.findViewById(R.id.ivProfile);
		TextView tvName = view.findViewById(R.id.tvName);
		TextView tvStudentCode = view.findViewById(R.id.tvStudentCode);
		TextView tvDetail = view.findViewById(R.id.tvDetail);
		// With a null member the views are left as they are, so a recycled holder keeps what it
		// showed before.
		if (member != null) {
			// Black is used when the member has no color.
			int color = member.color != null ? ScheduleTextUtils.getColor(member.color) : Color.BLACK;
			cvImage.setCardBackgroundColor(color);
			ImageLoader.loadNamedAvatar(ivProfile, member.avatar, member, Color.WHITE);
			tvName.setText(view.getResources().getString(R.string.class_member_name,
					MemberFormatter.formatName(member)));
			tvStudentCode.setText(member.studentId);
			tvDetail.setText(CourseNameFormatter.pickByLocale(member.detail, member.detailAlt, member.detail, false, null, 24));
		}
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		private final View rootView;

		public ViewHolder(View view) {
      super(view);
			this.rootView = view;
		}
	}
}
