/*
 * Feeds a RecyclerView with one leading add row followed by one row per attendance class, so
 * adapter positions sit one ahead of list indices. getItemViewType derives the view type from the
 * position, and onCreateViewHolder uses it to pick the row view. onBindViewHolder then fills the
 * row. The add row gets the accent colour, a dashed tinted background and the no-argument
 * callback. Each class row gets its title, date, counts and a click that passes its class to the
 * one-argument callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class AttendanceClassAdapter extends RecyclerView.Adapter {
  private final Context context;
  /**
   * Colour for the add row's title, card and dashed border, and, at low alpha, for its background
   * fill.
   */
  private final int accentColor;
  /**
   * Stored as given, not copied; its size and order decide every row after the first.
   */
  private final List<AttendanceClass> attendanceClasses;
  /**
   * Called with the bound class when a class row is clicked.
   */
  private final Function1<AttendanceClass, Unit> onAttendanceClassClicked;
  /**
   * Called with no argument when the add row is clicked.
   */
  private final Function0<Unit> onCheckAttendanceClicked;

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // Each row spans the parent's width and wraps its content's height.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    AttendanceClassViewHolder holder;
    // Only view type 1 builds the add row; any other value, including 2, builds a class row.
    if(viewType == AttendanceClassAdapter.ViewType.CHECK.value) {
      AddClassItem addClassItem = new AddClassItem(this.context);
      addClassItem.setLayoutParams(params);
      holder = new AttendanceClassAdapter.AttendanceClassViewHolder(addClassItem);
    } else {
      AttendanceClassItem classItem = new AttendanceClassItem(this.context);
      classItem.setLayoutParams(params);
      holder = new AttendanceClassAdapter.AttendanceClassViewHolder(classItem);
    }
    return holder;
  }

  // Position 0 holds the add button; classes start at position 1.
  @Override
  public final int getItemViewType(int position) {
    return position == 0?AttendanceClassAdapter.ViewType.CHECK.value:AttendanceClassAdapter.ViewType.ITEM.value;
  }

  @Override
  public final int getItemCount() {
    // One extra row for the add button: three classes give four rows, at positions 0 to 3.
    return this.attendanceClasses.size() + 1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AttendanceClassViewHolder holder = (AttendanceClassViewHolder)viewHolder;
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    if(position == 0) {
      View itemView = holder.itemView;
      // If the row at position 0 is not an add item, nothing is bound and the method returns.
      AddClassItem addClassItem = (AddClassItem)(!(itemView instanceof AddClassItem) ? null : itemView);
      if(addClassItem != null) {
        int color = this.accentColor;
        Function0<Unit> onButtonClicked = this.onCheckAttendanceClicked;
        Intrinsics.checkParameterIsNotNull(onButtonClicked, "onButtonClicked");
        TextView tvTitle = (TextView)addClassItem.findCachedView(R.id.tvTitle);
        tvTitle.setText(tvTitle.getResources().getString(R.string.class_attendance_add));
        tvTitle.setTextColor(color);
        CardView cvAdd = (CardView)addClassItem.findCachedView(R.id.cvAdd);
        cvAdd.setCardBackgroundColor(color);
        // Alpha 10 of 255 keeps the accent hue at about 4 percent opacity, so 0xFF2196F3 becomes
        // 0x0A2196F3.
        int backgroundColor = ColorUtils.setAlphaComponent(color, 10);
        ConstraintLayout clContainer = (ConstraintLayout)addClassItem.findCachedView(R.id.clContainer);
        Intrinsics.checkExpressionValueIsNotNull(clContainer, "clContainer");
        GradientDrawable background = new GradientDrawable();
        // A rectangle, so the corner radius rounds it.
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        Context cornerContext = addClassItem.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cornerContext, "context");
        background.setCornerRadius(DimensionsKt.dpToPx(8.0F, cornerContext));
        Context strokeContext = addClassItem.getContext();
        Intrinsics.checkExpressionValueIsNotNull(strokeContext, "context");
        // The int cast drops any fraction of the pixel width, so 5.25 becomes 5.
        int strokeWidth = (int)DimensionsKt.dpToPx(2.0F, strokeContext);
        Context dashContext = addClassItem.getContext();
        Intrinsics.checkExpressionValueIsNotNull(dashContext, "context");
        float dashWidth = DimensionsKt.dpToPx(4.0F, dashContext);
        Context gapContext = addClassItem.getContext();
        Intrinsics.checkExpressionValueIsNotNull(gapContext, "context");
        float dashGap = DimensionsKt.dpToPx(4.0F, gapContext);
        // Dash and gap lengths are equal, giving an even dashed outline in the accent colour.
        background.setStroke(strokeWidth, color, dashWidth, dashGap);
        clContainer.setBackground(background);
        // Set on every bind, so a recycled add row always calls the current callback.
        addClassItem.setOnClickListener(new AddClassClickListener(onButtonClicked));
      }
      return;
    } else {
      // Position minus one maps back to the list, so position 1 shows index 0. getOrNull gives
      // null past the end, and the row is then left unbound.
      AttendanceClass attendanceClass = CollectionsKt.getOrNull(this.attendanceClasses, position - 1);
      if(attendanceClass == null) {
        return;
      }

      View itemView = holder.itemView;
      AttendanceClassItem classItem = (AttendanceClassItem)(!(itemView instanceof AttendanceClassItem) ? null : itemView);
      if(classItem == null) {
        return;
      } else {
        Function1<AttendanceClass, Unit> onItemClicked = this.onAttendanceClassClicked;
        Intrinsics.checkParameterIsNotNull(attendanceClass, "attendanceClass");
        Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
        TextView tvTitle = (TextView)classItem.findCachedView(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        tvTitle.setText(attendanceClass.title);
        TextView tvDate = (TextView)classItem.findCachedView(R.id.tvDate);
        Intrinsics.checkExpressionValueIsNotNull(tvDate, "tvDate");
        String date = DateFormatter.formatDate(attendanceClass.date);
        String time = DateFormatter.formatTime(attendanceClass.date);
        // Shows the formatted date followed by the formatted time in parentheses, both taken from
        // the same date value.
        tvDate.setText(date + " (" + time + ")");
        TextView tvPresent = (TextView)classItem.findCachedView(R.id.tvPresent);
        Intrinsics.checkExpressionValueIsNotNull(tvPresent, "tvPresent");
        // Counts are turned into text first, because setText with a bare int would be read as a
        // string resource id.
        tvPresent.setText(String.valueOf(attendanceClass.present));
        TextView tvAbsent = (TextView)classItem.findCachedView(R.id.tvAbsent);
        Intrinsics.checkExpressionValueIsNotNull(tvAbsent, "tvAbsent");
        tvAbsent.setText(String.valueOf(attendanceClass.absent));
        TextView tvLate = (TextView)classItem.findCachedView(R.id.tvLate);
        Intrinsics.checkExpressionValueIsNotNull(tvLate, "tvLate");
        tvLate.setText(String.valueOf(attendanceClass.late));
        // A new listener on each bind ties the click to this position's class and replaces
        // whatever a recycled row held.
        classItem.setOnClickListener(new AttendanceClassItemClickListener(onItemClicked, attendanceClass));
      }
    }
  }

  public AttendanceClassAdapter(Context context, int accentColor, List<AttendanceClass> attendanceClasses, Function1<? super AttendanceClass, Unit> onAttendanceClassClicked, Function0<Unit> onCheckAttendanceClicked) {
    this.context = context;
    this.accentColor = accentColor;
    this.attendanceClasses = attendanceClasses;
    // The cast is unchecked but holds, because a function that accepts any supertype of
    // AttendanceClass also accepts AttendanceClass.
    this.onAttendanceClassClicked = (Function1<AttendanceClass, Unit>)onAttendanceClassClicked;
    this.onCheckAttendanceClicked = onCheckAttendanceClicked;
  }

  public static final class AttendanceClassViewHolder extends RecyclerView.ViewHolder {
    public AttendanceClassViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
    }
  }

  /**
   * Ties each row kind to the int RecyclerView uses as its view type: 1 for the add row and 2 for
   * class rows.
   */
  public static enum ViewType {
    CHECK(1),
    ITEM(2);

    final int value;

    ViewType(int value) {
      this.value = value;
    }
  }
}
