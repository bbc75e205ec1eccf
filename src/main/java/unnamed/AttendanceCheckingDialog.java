/*
 * A dialog for changing one member's attendance to present, late or absent. newInstance packs the
 * member id, code, names and current status into the fragment arguments. Lazy readers pull these
 * values back out on first use, and onCreateDialog builds the view from them. The option matching
 * the current status is dimmed and gets no click handler. Each other option reports its status and
 * the member id to the host activity, if that activity implements AttendanceListener, and then
 * dismisses the dialog.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public final class AttendanceCheckingDialog extends DialogFragment {
   private HashMap viewCache;
   /**
    * Each argument is read through Kotlin's lazy, so the Bundle is consulted on first access and
    * the value then stays fixed; the arguments must be set before any of these values is read.
    */
   private final Lazy memberIdLazy;
   private final Lazy codeLazy;
   private final Lazy firstNameLazy;
   private final Lazy lastNameLazy;
   private final Lazy statusLazy;
   private AttendanceCheckingDialog.AttendanceListener listener;
   /**
    * Property references for memberId, code, firstName, lastName and status, in the same order as
    * the lazy fields above.
    */
   static final KProperty[] memberProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceCheckingDialog.class), "memberId", "getMemberId()J")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceCheckingDialog.class), "code", "getCode()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceCheckingDialog.class), "firstName", "getFirstName()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceCheckingDialog.class), "lastName", "getLastName()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendanceCheckingDialog.class), "status", "getStatus()Ljava/lang/String;"))};
   /**
    * Singleton companion that holds no state.
    */
   public static final AttendanceCheckingDialog.Companion Companion = new AttendanceCheckingDialog.Companion((byte)0);

   public AttendanceCheckingDialog() {
      final class MemberIdArgument extends Lambda implements Function0 {
         MemberIdArgument() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Bundle arguments = AttendanceCheckingDialog.this.getArguments();
            // A missing Bundle or a missing key gives 0 as the member id.
            return arguments != null ? arguments.getLong("memberId", 0L) : 0L;
         }
      }
      this.memberIdLazy = LazyKt.lazy((Function0)new MemberIdArgument());

      final class CodeArgument extends Lambda implements Function0 {
         CodeArgument() {
            super(0);
         }

         @Override
         public final Object invoke() {
            // A null Bundle or a null value under the key falls back to the empty string; the
            // first-name, last-name and status readers below follow the same rule.
            Bundle arguments = AttendanceCheckingDialog.this.getArguments();
            if (arguments != null) {
               String value = arguments.getString("code");
               if (value != null) {
                  return value;
               }
            }
            return "";
         }
      }
      this.codeLazy = LazyKt.lazy((Function0)new CodeArgument());

      final class FirstNameArgument extends Lambda implements Function0 {
         FirstNameArgument() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Bundle arguments = AttendanceCheckingDialog.this.getArguments();
            if (arguments != null) {
               String value = arguments.getString("firstName");
               if (value != null) {
                  return value;
               }
            }
            return "";
         }
      }
      this.firstNameLazy = LazyKt.lazy((Function0)new FirstNameArgument());

      final class LastNameArgument extends Lambda implements Function0 {
         LastNameArgument() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Bundle arguments = AttendanceCheckingDialog.this.getArguments();
            if (arguments != null) {
               String value = arguments.getString("lastName");
               if (value != null) {
                  return value;
               }
            }
            return "";
         }
      }
      this.lastNameLazy = LazyKt.lazy((Function0)new LastNameArgument());

      final class StatusArgument extends Lambda implements Function0 {
         StatusArgument() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Bundle arguments = AttendanceCheckingDialog.this.getArguments();
            if (arguments != null) {
               String value = arguments.getString("status");
               if (value != null) {
                  return value;
               }
            }
            // An empty status falls into the absent branch in onCreateDialog(), so a member with no status has
            // absent dimmed.
            return "";
         }
      }
      this.statusLazy = LazyKt.lazy((Function0)new StatusArgument());
   }

   /**
    * A dialog for one member, its arguments under the keys the lazy readers above look up.
    */
   public static final AttendanceCheckingDialog newInstance(long memberId, String code, String firstName, String lastName, String status) {
      // These keys must match the ones the lazy readers look up; a null string is stored under its
      // key and later read back as the empty string.
      Bundle arguments = new Bundle();
      arguments.putLong("memberId", memberId);
      arguments.putString("code", code);
      arguments.putString("firstName", firstName);
      arguments.putString("lastName", lastName);
      arguments.putString("status", status);
      AttendanceCheckingDialog dialog = new AttendanceCheckingDialog();
      // Fragment arguments are restored when the framework re-creates the fragment, so the values
      // travel in the Bundle rather than in fields.
      dialog.setArguments(arguments);
      return dialog;
   }

   /**
    * Static accessors through which the click handlers in onCreateDialog reach the listener and
    * the member id.
    */
   public static final AttendanceCheckingDialog.AttendanceListener getListener(AttendanceCheckingDialog dialog) {
      return dialog.listener;
   }

   /**
    * Unboxes the lazily read id; the result is 0 when no id was supplied.
    */
   public static final long getMemberId(AttendanceCheckingDialog dialog) {
      return ((Number)dialog.memberIdLazy.getValue()).longValue();
   }

   /**
    * Read several times in onCreateDialog; the lazy returns the same string on each read.
    */
   private final String getStatus() {
      return (String)this.statusLazy.getValue();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Keeps the host only when it implements AttendanceListener; otherwise the field is null and
      // option clicks only dismiss the dialog.
      this.listener = (AttendanceCheckingDialog.AttendanceListener)(!(context instanceof AttendanceCheckingDialog.AttendanceListener) ? null : context);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         // Thrown when the fragment is not attached to an activity, because both the builder and
         // the inflater need one.
         throw new IllegalStateException();
      } else {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         Context context = activity;
         // Inflated without a parent because the AlertDialog receives the view through setView.
         View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_attendance_checking_option, null);
         TextView titleView = (TextView)rootView.findViewById(R.id.tvTitle);
         Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
         titleView.setText((String)this.codeLazy.getValue());
         TextView subTitleView = (TextView)rootView.findViewById(R.id.tvSubTitle);
         Intrinsics.checkExpressionValueIsNotNull(subTitleView, "tvSubTitle");
         // First and last name are joined with one space, e.g. "A" and "B" give "A B"; missing
         // names leave only the space.
         subTitleView.setText((String)this.firstNameLazy.getValue() + " " + (String)this.lastNameLazy.getValue());
         TextView presentTextView = (TextView)rootView.findViewById(R.id.tvPresent);
         // The option for the current status is shown at half opacity and gets no listener, so
         // choosing the status the member already has does nothing.
         if (Intrinsics.areEqual(this.getStatus(), AttendanceStatus.PRESENT.value)) {
            presentTextView.setAlpha(0.5F);
         } else {
            presentTextView.setAlpha(1.0F);
            presentTextView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  AttendanceCheckingDialog.AttendanceListener attendanceListener = AttendanceCheckingDialog.getListener(AttendanceCheckingDialog.this);
                  // With no listener the click still dismisses the dialog but reports nothing.
                  if (attendanceListener != null) {
                     attendanceListener.onAttendanceSelected(AttendanceCheckingDialog.getMemberId(AttendanceCheckingDialog.this), AttendanceStatus.PRESENT.value);
                  }

                  // Dismissal comes after the report, so the listener sees the choice while the
                  // dialog is still showing.
                  AttendanceCheckingDialog.this.dismiss();
               }
            });
         }

         TextView lateTextView = (TextView)rootView.findViewById(R.id.tvLate);
         // Same pattern as present, reporting LATE.
         if (Intrinsics.areEqual(this.getStatus(), AttendanceStatus.LATE.value)) {
            lateTextView.setAlpha(0.5F);
         } else {
            lateTextView.setAlpha(1.0F);
            lateTextView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  AttendanceCheckingDialog.AttendanceListener attendanceListener = AttendanceCheckingDialog.getListener(AttendanceCheckingDialog.this);
                  if (attendanceListener != null) {
                     attendanceListener.onAttendanceSelected(AttendanceCheckingDialog.getMemberId(AttendanceCheckingDialog.this), AttendanceStatus.LATE.value);
                  }

                  AttendanceCheckingDialog.this.dismiss();
               }
            });
         }

         TextView absentTextView = (TextView)rootView.findViewById(R.id.tvAbsent);
         // a member without a status counts as absent
         boolean absentSelected = StringsKt.isBlank(this.getStatus()) || Intrinsics.areEqual(this.getStatus(), AttendanceStatus.ABSENT.value);
         if (absentSelected) {
            absentTextView.setAlpha(0.5F);
         } else {
            absentTextView.setAlpha(1.0F);
            // Reached only when the status is non-blank and not ABSENT, so absent is clickable
            // only for a member who already has some other status.
            absentTextView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  AttendanceCheckingDialog.AttendanceListener attendanceListener = AttendanceCheckingDialog.getListener(AttendanceCheckingDialog.this);
                  if (attendanceListener != null) {
                     attendanceListener.onAttendanceSelected(AttendanceCheckingDialog.getMemberId(AttendanceCheckingDialog.this), AttendanceStatus.ABSENT.value);
                  }

                  AttendanceCheckingDialog.this.dismiss();
               }
            });
         }

         View cancelView = rootView.findViewById(R.id.tvCancel);
         // Cancel closes the dialog without reporting anything.
         cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               AttendanceCheckingDialog.this.dismiss();
            }
         });
         builder.setView(rootView);
         return builder.create();
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Implemented by the host activity; receives the member id and the chosen status value string.
    */
   public interface AttendanceListener {
      void onAttendanceSelected(long memberId, String status);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
