/*
 * Fills the alert shown when the post message is empty. It adds a title and a description from
 * string resources plus an OK button to the AlertBuilder it receives as its one argument. One
 * shared instance serves every call.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;

import whiz.dpu.uspark_pro_android.prd.R;

final class EmptyMessageDialogBuilder
        extends Lambda
        implements Function1
{
    public static final EmptyMessageDialogBuilder INSTANCE = new EmptyMessageDialogBuilder();

    EmptyMessageDialogBuilder()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver)
    {
        AlertBuilder builder = (AlertBuilder)receiver;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTitleResource(R.string.collaboration_create_post_empty_message_title);
        builder.setMessageResource(R.string.collaboration_create_post_empty_message_description);
        // The OK action, EmptyMessageDialogOkListener, adds nothing of its own, so the editor
        // stays open with its attachments.
        AlertBuilderKt.okButton(builder, EmptyMessageDialogOkListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
