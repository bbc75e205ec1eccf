/*
 * Stand-in for Anko 0.10's AlertBuilder (org.jetbrains.anko, anko-commons; Java facade of the
 * extension functions: org.jetbrains.anko.AlertBuilderKt): the receiver of the
 * `alert(...) { ... }` DSL. The properties are write-only, as in Anko (reading one throws
 * AnkoException "Property does not have a getter").
 *
 * From Java: builder.setTitle(CharSequence), setTitleResource(int), setMessage(CharSequence),
 * setMessageResource(int), positiveButton(String|int, f), negativeButton(String|int, f),
 * AlertBuilderKt.okButton(builder, f) / cancelButton / yesButton / noButton, builder.show().
 * Button callbacks get the dialog; the dialog closes after any button, as AlertDialog buttons do.
 */
@file:Suppress("DEPRECATION")

package org.jetbrains.anko

import android.content.DialogInterface
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var title: CharSequence
    var titleResource: Int
    var message: CharSequence
    var messageResource: Int
    var icon: Drawable
    var iconResource: Int
    var customTitle: View
    var customView: View
    var isCancelable: Boolean

    fun onCancelled(handler: (dialog: DialogInterface) -> Unit)

    fun onKeyPressed(handler: (dialog: DialogInterface, keyCode: Int, e: KeyEvent) -> Boolean)

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun neutralPressed(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun neutralPressed(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit)
    fun <T> items(items: List<T>, onItemSelected: (dialog: DialogInterface, item: T, index: Int) -> Unit)

    /** Creates the dialog without showing it. */
    fun build(): D

    /** Creates the dialog and shows it. */
    fun show(): D
}

/** Positive button labelled android.R.string.ok. */
fun AlertBuilder<*>.okButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.ok, handler)

/** Negative button labelled android.R.string.cancel. */
fun AlertBuilder<*>.cancelButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.cancel, handler)

/** Positive button labelled android.R.string.yes. */
fun AlertBuilder<*>.yesButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.yes, handler)

/** Negative button labelled android.R.string.no. */
fun AlertBuilder<*>.noButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.no, handler)
