/*
 * Runs once the file flow's permission request reports them granted. Beyond a null check it
 * ignores the result and opens the document picker on the activity held by its listener.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.PermissionResult;

final class FilePermissionGrantedAction
        extends Lambda
        implements Function1
{
    final FilePermissionListener listener;

    FilePermissionGrantedAction(FilePermissionListener listener)
    {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result)
    {
        Intrinsics.checkParameterIsNotNull((PermissionResult)result, "it");
        CreatePostActivity.launchFilePickerFor(listener.activity);
        return Unit.INSTANCE;
    }
}
