package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionsKt {
   public static final float dpToPx(float dp, Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Resources resources = context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
      // The value scales by display density, e.g. 12 dp at density 2.0 gives 24 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
   }
}
