/*
 * Stand-in for Anko 0.10's dialog helpers (org.jetbrains.anko, anko-commons; Java facade
 * org.jetbrains.anko.AndroidDialogsKt). alert(...) returns an [AndroidAlertBuilder], shown only by
 * .show(); progressDialog creates an android.app.ProgressDialog (horizontal, not indeterminate),
 * runs init on it and SHOWS it at once, as Anko does.
 *
 * From Java: AndroidDialogsKt.alert(ctx, message, title|null, init|null), AndroidDialogsKt.alert(ctx,
 * init), AndroidDialogsKt.progressDialog(ctx, message, title|null, init|null)
 * (init: Function1<AlertBuilder, Unit> / Function1<ProgressDialog, Unit>).
 */
@file:Suppress("DEPRECATION")

package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<AlertDialog> = AndroidAlertBuilder(this).apply {
    if (title != null) this.title = title
    this.message = message
    if (init != null) init()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply { init() }

fun Context.progressDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    isIndeterminate = false
    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    if (message != null) setMessage(message)
    if (title != null) setTitle(title)
    if (init != null) init()
    show()
}
