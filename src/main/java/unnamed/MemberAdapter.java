package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Binds each member to an attendance item showing status color, photo, code and an ultrasonic
 * marker.
 */
public final class MemberAdapter extends RecyclerView.Adapter {
   private final bor<Member, bmv> onMemberClicked;
   private final Context context;
   private final List<Member> members;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      bpb.b(parent, "parent");
      Context context = this.context;
      AttendanceCheckingStudentItem item = new AttendanceCheckingStudentItem(context);
      item.setLayoutParams((ViewGroup.LayoutParams)(new RecyclerView.LayoutParams(-1, -2)));
      View itemView = (View)item;
      return (RecyclerView.ViewHolder)(new MemberAdapter.MemberViewHolder(itemView));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MemberAdapter.MemberViewHolder holder = (MemberAdapter.MemberViewHolder)viewHolder;
      bpb.b(holder, "holder");
      // Safe lookup by index; a position outside the list binds nothing and leaves the old
      // content.
      Member model = bnc.a(this.members, position);
      if (model != null) {
         View itemView = holder.itemView;
         AttendanceCheckingStudentItem view = (AttendanceCheckingStudentItem)(itemView instanceof AttendanceCheckingStudentItem ? itemView : null);
         if (view != null) {
            bor<Member, bmv> onItemClicked = this.onMemberClicked;
            bpb.b(model, "member");
            bpb.b(onItemClicked, "onItemClicked");
            String attendanceStatus = model.attendanceStatus;
            int statusColor;
            if (bpb.a((Object)attendanceStatus, (Object)AttendanceStatus.PRESENT.value)) {
               statusColor = ha.c(view.getContext(), AppResources.Color.classAttendancePresentColor);
            } else if (bpb.a((Object)attendanceStatus, (Object)AttendanceStatus.LATE.value)) {
               statusColor = ha.c(view.getContext(), AppResources.Color.classAttendanceLateColor);
            } else {
               // Any status other than present or late, including null or empty, is shown in the
               // absent color.
               statusColor = ha.c(view.getContext(), AppResources.Color.classAttendanceAbsentColor);
            }

            ((CardView)view.findCachedView(AppResources.Id.cvStatus)).setCardBackgroundColor(statusColor);
            ImageView profileView = (ImageView)view.findCachedView(AppResources.Id.ivProfile);
            bpb.a(profileView, "ivProfile");
            ImageLoader.loadImage(profileView, model.avatar);
            TextView codeView = (TextView)view.findCachedView(AppResources.Id.tvStudentCode);
            bpb.a(codeView, "tvStudentCode");
            codeView.setText((CharSequence)model.code);
            TextView nameView = (TextView)view.findCachedView(AppResources.Id.tvStudentName);
            bpb.a(nameView, "tvStudentName");
            // The name is cleared and then replaced with the formatted slot times.
            nameView.setText((CharSequence)"");
            TextView tvStudentName = (TextView)view.findCachedView(AppResources.Id.tvStudentName);
            bpb.a(tvStudentName, "tvStudentName");
            tvStudentName.setText((CharSequence)ScheduleFormatter.formatSlotTimes(model));
            ImageView ultrasonicView = (ImageView)view.findCachedView(AppResources.Id.ivUltrasonic);
            bpb.a(ultrasonicView, "ivUltrasonic");
            // 0 is VISIBLE and 4 is INVISIBLE, so the icon keeps its space when hidden.
            ultrasonicView.setVisibility(bpb.a((Object)model.measureMethod, (Object)MeasureMethod.ULTRASONIC.value) ? 0 : 4);
            ConstraintLayout container = (ConstraintLayout)view.findCachedView(AppResources.Id.clContainer);
            bpb.a(container, "clContainer");
            GradientDrawable drawable = new GradientDrawable();
            // faint tint of the status color as the card background
            int bgColor = hn.b(statusColor, 5);
            int strokeColor = ha.c(view.getContext(), AppResources.Color.contrastThird);
            Context radiusContext = view.getContext();
            bpb.a(radiusContext, "context");
            float cornerRadius = DimensionsKt.dpToPx(12.0F, radiusContext);
            Context strokeContext = view.getContext();
            bpb.a(strokeContext, "context");
            drawable.setStroke((int)DimensionsKt.dpToPx(2.0F, strokeContext), strokeColor);
            drawable.setColor(bgColor);
            drawable.setCornerRadius(cornerRadius);
            container.setBackground((Drawable)drawable);
            view.setOnClickListener((View.OnClickListener)(new AttendanceCheckingStudentItem.StudentItemClickListener(onItemClicked, model)));
         }

      }
   }

   @Override
   public final int getItemViewType(int position) {
      // Each position is its own view type, so holders are never reused across positions.
      return position;
   }

   @Override
   public final int getItemCount() {
      return this.members.size();
   }

   public MemberAdapter(Context context, List<Member> members, bor<? super Member, bmv> onMemberClicked) {
      super();
      bpb.b(context, "context");
      bpb.b(members, "members");
      bpb.b(onMemberClicked, "onMemberClicked");
      this.context = context;
      this.members = members;
      this.onMemberClicked = (bor<Member, bmv>)onMemberClicked;
   }

   public static final class MemberViewHolder extends RecyclerView.ViewHolder {
      private final View view;

      public MemberViewHolder(View view) {
         super(view);
         bpb.b(view, "view");
         this.view = view;
      }
   }
}
