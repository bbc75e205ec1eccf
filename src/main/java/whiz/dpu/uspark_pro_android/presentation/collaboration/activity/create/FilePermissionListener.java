/*
 * Configures the file permission request by registering only a granted action,
 * FilePermissionGrantedAction, which opens the document picker. No handler for other outcomes is
 * set here.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.PermissionRequestScope;

final class FilePermissionListener
        extends Lambda
        implements Function1
{
    final CreatePostActivity activity;

    FilePermissionListener(CreatePostActivity activity)
    {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object receiver)
    {
        PermissionRequestScope scope = (PermissionRequestScope)receiver;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        scope.onGranted(new FilePermissionGrantedAction(this));
        return Unit.INSTANCE;
    }
}
