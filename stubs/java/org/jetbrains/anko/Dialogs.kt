/*
 * Stand-in for Anko 0.10's factory-based dialog functions (org.jetbrains.anko, anko-commons;
 * facade DialogsKt) and the AlertBuilderFactory type: `ctx.alert(Android, message) { ... }`.
 * The plain `ctx.alert(message) { ... }` forms are in AndroidDialogs.kt.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: String,
    title: String? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    if (title != null) this.title = title
    this.message = message
    if (init != null) init()
}

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    messageResource: Int,
    titleResource: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    if (titleResource != null) this.titleResource = titleResource
    this.messageResource = messageResource
    if (init != null) init()
}

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> = factory(this).apply { init() }
