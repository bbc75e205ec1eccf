/*
 * Shows an alert for an API error, built with Anko's alert builder. The title carries the HTTP
 * status code, the message comes from the error response, and an OK button runs a callback. There
 * is no dialog when the context is null or the status is 404 Not Found.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.AlertBuilderKt;

public final class ErrorDialogs {
    /**
     * Uses a no-op OK callback, so the dialog only closes when OK is pressed.
     */
    public static void showError(Context context, ApiErrorResponse errorResponse) {
        showErrorDialog(context, errorResponse, (Function0<Unit>) NoOpAction.INSTANCE);
    }

    /**
     * Both checks run before the context is examined, so a null error or callback throws even when
     * no dialog would be shown.
     */
    private static void showErrorDialog(Context context, ApiErrorResponse errorResponse, Function0<Unit> okClicked) {
        Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
        Intrinsics.checkParameterIsNotNull(okClicked, "okClicked");
        if (context != null) {
            int statusCode = errorResponse.statusCode;
            // A 404 status produces no dialog and the callback is never run.
            if (statusCode != HttpURLConnection.HTTP_NOT_FOUND) {
                // Captures the context, status, error and callback as fields, because the builder
                // calls invoke later to configure the dialog.
                class ErrorDialogAction extends Lambda<Unit> implements Function1<AlertBuilder, Unit> {
                    final Context dialogContext;
                    final int dialogStatusCode;
                    final ApiErrorResponse dialogError;
                    final Function0 dialogOkClicked;

                    ErrorDialogAction(Context context, int statusCode, ApiErrorResponse errorResponse, Function0 okClicked) {
                        super(1);
                        dialogContext = context;
                        dialogStatusCode = statusCode;
                        dialogError = errorResponse;
                        dialogOkClicked = okClicked;
                    }

                    public final Unit invoke(AlertBuilder builder) {
                        // Runs the stored OK callback when the OK button is pressed; the dialog
                        // interface it receives must not be null.
                        class OkAction extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
                            final ErrorDialogAction parent;

                            OkAction(ErrorDialogAction action) {
                                super(1);
                                parent = action;
                            }

                            public final Unit invoke(DialogInterface it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                parent.dialogOkClicked.invoke();
                                return Unit.INSTANCE;
                            }
                        }

                        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                        // The status code is formatted into the title string, so a 500 response
                        // shows 500 in the title.
                        String title = dialogContext.getResources().getString(whiz.dpu.uspark_pro_android.prd.R.string.general_alertmessage_title, dialogStatusCode);
                        Intrinsics.checkExpressionValueIsNotNull(title, "context.resources.getStr\u2026essage_title, statusCode)");
                        builder.setTitle(title);
                        // The message text comes from resolveErrorMessage, which receives the
                        // error response and the dialog context.
                        String message = ErrorMessageKt.resolveErrorMessage(dialogError, dialogContext);
                        Intrinsics.checkExpressionValueIsNotNull(message, "errorResponse.toAlertMessage(context)");
                        builder.setMessage(message);
                        AlertBuilderKt.okButton(builder, new OkAction(this));
                        return Unit.INSTANCE;
                    }
                }

                // Builds the alert with the configuring action and shows it at once.
                AndroidDialogsKt.alert(context, (Function1) (new ErrorDialogAction(context, statusCode, errorResponse, okClicked))).show();
            }
        }
    }
}
