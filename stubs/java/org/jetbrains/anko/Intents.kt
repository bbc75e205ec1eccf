/*
 * Stand-in for Anko's intent helpers (org.jetbrains.anko, anko-commons; facade IntentsKt):
 * `ctx.startActivity<T>("key" to value, ...)`. Reified inline, so Kotlin only; Java calls
 * AnkoInternals.internalStartActivity.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
