/*
 * Stand-in for Anko 0.10's AlertBuilder (org.jetbrains.anko, anko-commons; Java facade of the
 * extension functions: org.jetbrains.anko.AlertBuilderKt): the receiver of the
 * `alert(...) { ... }` DSL. The properties are write-only, as in Anko (reading one throws
 * AnkoException "Property does not have a getter").
 *
 * From Java: builder.setTitle(CharSequence), setTitleResource(int), setMessage(CharSequence),
 * setMessageResource(int), positiveButton(String|int, f), negativeButton(String|int, f),
 * AlertBuilderKt.okButton(builder, f) / cancelButton(builder, f), builder.show().
 * Button callbacks get the dialog; the dialog closes after any button, as AlertDialog buttons do.
 */
@file:Suppress("DEPRECATION")

package org.jetbrains.anko

import android.content.DialogInterface
import android.content.Context

/**
 * Fewer members than Anko's: no icon, custom view, items, neutral button, cancel handling or
 * build().
 */
interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var title: CharSequence
    var titleResource: Int
    var message: CharSequence
    var messageResource: Int

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    /** Creates the dialog and shows it. */
    fun show(): D
}

/** Positive button labelled android.R.string.ok. */
fun AlertBuilder<*>.okButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.ok, handler)

/** Negative button labelled android.R.string.cancel. */
fun AlertBuilder<*>.cancelButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.cancel, handler)
