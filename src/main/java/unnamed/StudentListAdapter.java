/*
 * Feeds a RecyclerView with one attendance info row per member, and positions match list indices
 * directly. onCreateViewHolder always builds the same row view, since there is only one view type.
 * onBindViewHolder fills that row with the member's avatar, code, name and present, late and
 * absent counts. A click on a row passes that row's member to the one-argument callback given at
 * construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class StudentListAdapter extends RecyclerView.Adapter {
  private final Context context;
  /**
   * Stored as given, not copied; its size is the row count.
   */
  private final List<Member> members;
  private final Function1<Member, Unit> onMemberClicked;

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    AttendanceInfoItem infoItem = new AttendanceInfoItem(this.context);
    // Rows fill the parent's width and wrap their content's height.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    infoItem.setLayoutParams(params);
    return new StudentListAdapter.StudentViewHolder(infoItem);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only returns this holder class.
    StudentViewHolder holder = (StudentViewHolder)viewHolder;
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // getOrNull yields null for a position past the end of the list, and the row is then left as
    // it was.
    Member member = CollectionsKt.getOrNull(this.members, position);
    if(member == null) {
      return;
    } else {
      View itemView = holder.itemView;
      // A row that is not an info item is skipped without binding.
      AttendanceInfoItem infoItem = (AttendanceInfoItem)(!(itemView instanceof AttendanceInfoItem) ? null : itemView);
      if(infoItem == null) {
        return;
      } else {
        Function1<Member, Unit> memberClicked = this.onMemberClicked;
        Intrinsics.checkParameterIsNotNull(member, "member");
        Intrinsics.checkParameterIsNotNull(memberClicked, "onMemberClicked");
        ImageView ivProfile = (ImageView)infoItem.findCachedView(R.id.ivProfile);
        Intrinsics.checkExpressionValueIsNotNull(ivProfile, "ivProfile");
        ImageLoader.loadImage(ivProfile, member.avatarUrl);
        TextView tvStudentCode = (TextView)infoItem.findCachedView(R.id.tvStudentCode);
        Intrinsics.checkExpressionValueIsNotNull(tvStudentCode, "tvStudentCode");
        tvStudentCode.setText(member.code);
        TextView tvStudentName = (TextView)infoItem.findCachedView(R.id.tvStudentName);
        Intrinsics.checkExpressionValueIsNotNull(tvStudentName, "tvStudentName");
        // The name field shows the text AttendanceMemberFormatter builds from the member.
        tvStudentName.setText(AttendanceMemberFormatter.formatName(member));
        TextView tvPresent = (TextView)infoItem.findCachedView(R.id.tvPresent);
        Intrinsics.checkExpressionValueIsNotNull(tvPresent, "tvPresent");
        // Counts are converted to text first, because setText with an int would look up a string
        // resource.
        tvPresent.setText(String.valueOf(member.present));
        TextView tvLate = (TextView)infoItem.findCachedView(R.id.tvLate);
        Intrinsics.checkExpressionValueIsNotNull(tvLate, "tvLate");
        tvLate.setText(String.valueOf(member.late));
        TextView tvAbsent = (TextView)infoItem.findCachedView(R.id.tvAbsent);
        Intrinsics.checkExpressionValueIsNotNull(tvAbsent, "tvAbsent");
        tvAbsent.setText(String.valueOf(member.absent));
        // Set on each bind, so a recycled row reports the member it now shows and not one bound
        // earlier.
        infoItem.setOnClickListener(new AttendanceInfoItemClickListener(memberClicked, member));
      }
    }
  }

  @Override
  public final int getItemCount() {
    return this.members.size();
  }

  public StudentListAdapter(Context context, List<Member> members, Function1<? super Member, Unit> onMemberClicked) {
    this.context = context;
    this.members = members;
    // The cast is unchecked but holds, because a function that accepts a supertype of Member also
    // accepts Member.
    this.onMemberClicked = (Function1<Member, Unit>)onMemberClicked;
  }

  /**
   * Wraps the row view only; binding reaches the child views through itemView.
   */
  public static final class StudentViewHolder extends RecyclerView.ViewHolder {
    public StudentViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
    }
  }
}
