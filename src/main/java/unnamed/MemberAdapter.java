/*
 * A RecyclerView adapter that shows one card for each member with their attendance state. Each row
 * is a new AttendanceCheckingStudentItem. onBindViewHolder colors the status badge by attendance,
 * loads the avatar, fills in code and name, and shows the ultrasonic icon only for members
 * measured that way. It also draws a rounded, tinted background and wires the row click to the
 * callback. The member list is used as given, so the count and the binding follow whatever that
 * list holds when RecyclerView asks for them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class MemberAdapter extends RecyclerView.Adapter {
   /**
    * Called with the member of the clicked row.
    */
   private final Function1<Member, Unit> onMemberClicked;
   private final Context context;
   /**
    * Held by reference; adapter positions index straight into it.
    */
   private final List<Member> members;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // Every holder gets a fresh item view that fills the width and is as tall as its content.
      AttendanceCheckingStudentItem item = new AttendanceCheckingStudentItem(this.context);
      item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new MemberAdapter.MemberViewHolder(item);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MemberAdapter.MemberViewHolder holder = (MemberAdapter.MemberViewHolder)viewHolder;
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // getOrNull turns an out-of-range position into a no-op and leaves the holder as it was.
      Member model = CollectionsKt.getOrNull(this.members, position);
      if (model != null) {
         View itemView = holder.itemView;
         // Binding is skipped if the item view is not the expected row type.
         AttendanceCheckingStudentItem view = (AttendanceCheckingStudentItem)(itemView instanceof AttendanceCheckingStudentItem ? itemView : null);
         if (view != null) {
            Function1<Member, Unit> onItemClicked = this.onMemberClicked;
            Intrinsics.checkParameterIsNotNull(model, "member");
            Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
            String attendanceStatus = model.attendanceStatus;
            int statusColor;
            // Present and late get their own colors; any other value, including null or an unknown
            // string, uses the absent color.
            if (Intrinsics.areEqual(attendanceStatus, AttendanceStatus.PRESENT.value)) {
               statusColor = ContextCompat.getColor(view.getContext(), R.color.classAttendancePresentColor);
            } else if (Intrinsics.areEqual(attendanceStatus, AttendanceStatus.LATE.value)) {
               statusColor = ContextCompat.getColor(view.getContext(), R.color.classAttendanceLateColor);
            } else {
               statusColor = ContextCompat.getColor(view.getContext(), R.color.classAttendanceAbsentColor);
            }

            ((CardView)view.findCachedView(R.id.cvStatus)).setCardBackgroundColor(statusColor);
            ImageView profileView = (ImageView)view.findCachedView(R.id.ivProfile);
            Intrinsics.checkExpressionValueIsNotNull(profileView, "ivProfile");
            // The avatar URL goes to the image loader for this row's profile view.
            ImageLoader.loadImage(profileView, model.avatarUrl);
            TextView codeView = (TextView)view.findCachedView(R.id.tvStudentCode);
            Intrinsics.checkExpressionValueIsNotNull(codeView, "tvStudentCode");
            codeView.setText(model.code);
            TextView nameView = (TextView)view.findCachedView(R.id.tvStudentName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "tvStudentName");
            // The name is cleared and then replaced with the formatted name.
            nameView.setText("");
            // Gets the same name view again through the cache, then sets the formatted name.
            TextView tvStudentName = (TextView)view.findCachedView(R.id.tvStudentName);
            Intrinsics.checkExpressionValueIsNotNull(tvStudentName, "tvStudentName");
            tvStudentName.setText(AttendanceMemberFormatter.formatName(model));
            ImageView ultrasonicView = (ImageView)view.findCachedView(R.id.ivUltrasonic);
            Intrinsics.checkExpressionValueIsNotNull(ultrasonicView, "ivUltrasonic");
            // Hidden as INVISIBLE, so the icon keeps its space.
            ultrasonicView.setVisibility(Intrinsics.areEqual(model.measureMethod, MeasureMethod.ULTRASONIC.value) ? View.VISIBLE : View.INVISIBLE);
            ConstraintLayout container = (ConstraintLayout)view.findCachedView(R.id.clContainer);
            Intrinsics.checkExpressionValueIsNotNull(container, "clContainer");
            GradientDrawable drawable = new GradientDrawable();
            // faint tint of the status color as the card background
            int bgColor = ColorUtils.setAlphaComponent(statusColor, 5);
            int strokeColor = ContextCompat.getColor(view.getContext(), R.color.contrastThird);
            Context radiusContext = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(radiusContext, "context");
            // 12 dp converted for the current density, e.g. 24 px at density 2.0.
            float cornerRadius = DimensionsKt.dpToPx(12.0F, radiusContext);
            Context strokeContext = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(strokeContext, "context");
            // The stroke width is truncated to whole pixels, e.g. 2 dp at density 2.625 is 5.25
            // and becomes 5.
            drawable.setStroke((int)DimensionsKt.dpToPx(2.0F, strokeContext), strokeColor);
            drawable.setColor(bgColor);
            drawable.setCornerRadius(cornerRadius);
            // A new drawable is built on every bind, so each row's background follows its own
            // status color.
            container.setBackground(drawable);
            // Replaces any listener from an earlier bind with one built from the callback and this
            // row's member.
            view.setOnClickListener(new StudentItemClickListener(onItemClicked, model));
         }

      }
   }

   @Override
   public final int getItemViewType(int position) {
      // Each position is its own view type, so a holder is reused only for the same position and a
      // new one is created for every other position.
      return position;
   }

   @Override
   public final int getItemCount() {
      // The size is read from the list each time it is asked for.
      return this.members.size();
   }

   public MemberAdapter(Context context, List<Member> members, Function1<? super Member, Unit> onMemberClicked) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(members, "members");
      Intrinsics.checkParameterIsNotNull(onMemberClicked, "onMemberClicked");
      this.context = context;
      this.members = members;
      // The cast only narrows the callback's declared parameter type; it still receives only
      // Member values.
      this.onMemberClicked = (Function1<Member, Unit>)onMemberClicked;
   }

   /**
    * Holds the row view; binding reaches it through itemView.
    */
   public static final class MemberViewHolder extends RecyclerView.ViewHolder {
      private final View view;

      public MemberViewHolder(View view) {
         super(view);
         Intrinsics.checkParameterIsNotNull(view, "view");
         this.view = view;
      }
   }
}
