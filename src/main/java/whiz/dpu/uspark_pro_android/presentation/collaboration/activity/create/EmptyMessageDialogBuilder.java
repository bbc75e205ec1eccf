package whiz.dpu.uspark_pro_android.presentation.collaboration.activity.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;

import whiz.dpu.uspark_pro_android.prd.R;

/**
 * Fills the empty-message dialog with its title, its description and a plain OK button.
 */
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
    public final Object invoke(Object paramObject)
    {
        AlertDialogBuilder paramAlertDialogBuilder = (AlertDialogBuilder)paramObject;
        Intrinsics.checkParameterIsNotNull(paramAlertDialogBuilder, "$receiver");
        paramAlertDialogBuilder.title(R.string.collaboration_create_post_empty_message_title);
        paramAlertDialogBuilder.message(R.string.collaboration_create_post_empty_message_description);
        paramAlertDialogBuilder.okButton((Function1)EmptyMessageDialogOkListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
