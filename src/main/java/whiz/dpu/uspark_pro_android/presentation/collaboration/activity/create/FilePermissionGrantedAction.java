package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.PermissionResult;
import unnamed.Unit;

/**
 * Runs when the file permissions are granted and opens the document picker.
 */
final class FilePermissionGrantedAction
        extends Lambda
        implements Function1
{
    final FilePermissionListener listener;

    FilePermissionGrantedAction(FilePermissionListener paramFilePermissionListener)
    {
        super(1);
        this.listener = paramFilePermissionListener;
    }

    @Override
    public final Object invoke(Object paramObject)
    {
        Intrinsics.checkParameterIsNotNull((PermissionResult)paramObject, "it");
        CreatePostActivity.launchFilePickerFor(listener.activity);
        return Unit.INSTANCE;
    }
}
