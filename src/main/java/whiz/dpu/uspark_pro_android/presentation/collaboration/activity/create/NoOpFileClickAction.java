/*
 * File row tap action that only checks its attachment for null and returns Unit. refreshFileList
 * shares one instance across all rows.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Attachment;

final class NoOpFileClickAction
        extends Lambda
        implements Function1
{
    public static final NoOpFileClickAction INSTANCE = new NoOpFileClickAction();

    NoOpFileClickAction()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object item)
    {
        Intrinsics.checkParameterIsNotNull((Attachment)item, "attachment");
        return Unit.INSTANCE;
    }
}
