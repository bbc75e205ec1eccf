package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.PermissionResult;
import unnamed.Unit;

/**
 * Runs when the image permissions are granted and opens the crop screen.
 */
final class ImagePermissionGrantedAction
        extends Lambda
        implements Function1
{
    final ImagePermissionListener listener;

    ImagePermissionGrantedAction(ImagePermissionListener paramImagePermissionListener)
    {
        super(1);
        this.listener = paramImagePermissionListener;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Intrinsics.checkParameterIsNotNull((PermissionResult)paramObject, "it");
        CreatePostActivity.launchCropPickerFor(listener.activity);
        return Unit.INSTANCE;
    }
}
