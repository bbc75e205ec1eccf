package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Shows the ultrasonic signal animation while attendance is being detected.
 */
public final class AttendanceSignalDialog extends DialogFragment {
   private HashMap viewCache;

   @Override
   public final Dialog f() {
      FragmentActivity activity = this.s();
      if (activity == null) {
         throw new IllegalStateException();
      } else {
         lg.a builder = new lg.a((Context)activity);
         // Made non-cancelable and closing on outside touch is turned off, so only code can
         // dismiss it.
         this.k();
         activity.setFinishOnTouchOutside(false);
         Context context = (Context)activity;
         View rootView = LayoutInflater.from(context).inflate(AppResources.Layout.dialog_attendance_checking_signal, null);
         ((ImageView)rootView.findViewById(AppResources.Id.ivAnimation)).setBackgroundResource(AppResources.Drawable.animation_ultrasonic_signal);
         ImageView animationView = (ImageView)rootView.findViewById(AppResources.Id.ivAnimation);
         Intrinsics.checkExpressionValueIsNotNull(animationView, "ivAnimation");
         Drawable background = animationView.getBackground();
         // The animation only starts if the background resource is an AnimationDrawable; otherwise
         // it stays still.
         AnimationDrawable frameAnimation = (AnimationDrawable)(background instanceof AnimationDrawable ? background : null);
         if (frameAnimation != null) {
            frameAnimation.start();
         }

         builder.a(rootView);
         return builder.b();
      }
   }

   @Override
   public final void n() {
      // Clears cached views when the dialog's view is destroyed so they are not held after.
      super.n();
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
