/*
 * Stand-in for Anko's intent helpers (org.jetbrains.anko, anko-commons; facade IntentsKt):
 * `ctx.startActivity<T>("key" to value, ...)` and `ctx.intentFor<T>(...)`. Reified inline, so
 * Kotlin only; Java calls AnkoInternals.internalStartActivity / createIntent.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)
