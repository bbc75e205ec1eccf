package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.PermissionResult;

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
