/*
 * A dialog that the user cannot dismiss and that plays a frame animation set as an image
 * background.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

public final class AttendanceSignalDialog extends DialogFragment {
   private HashMap viewCache;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         throw new IllegalStateException();
      } else {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         // With cancelable turned off, pressing back or touching outside does not dismiss the
         // dialog, so it has to be closed from code.
         this.setCancelable(false);
         // This call is made on the host activity, not on the dialog.
         activity.setFinishOnTouchOutside(false);
         Context context = activity;
         View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_attendance_checking_signal, null);
         ((ImageView)rootView.findViewById(R.id.ivAnimation)).setBackgroundResource(R.drawable.animation_ultrasonic_signal);
         ImageView animationView = (ImageView)rootView.findViewById(R.id.ivAnimation);
         Intrinsics.checkExpressionValueIsNotNull(animationView, "ivAnimation");
         Drawable background = animationView.getBackground();
         // Starts the animation only when the background is an AnimationDrawable; any other
         // drawable is left static.
         AnimationDrawable frameAnimation = (AnimationDrawable)(background instanceof AnimationDrawable ? background : null);
         if (frameAnimation != null) {
            frameAnimation.start();
         }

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
}
