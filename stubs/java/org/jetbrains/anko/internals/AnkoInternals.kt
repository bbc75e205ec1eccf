/*
 * Stand-in for Anko's AnkoInternals object (org.jetbrains.anko.internals, anko-commons): builds an
 * explicit Intent for a class with the given extras and starts the activity (Robolectric:
 * shadowOf(app).nextStartedActivity). Static from Java:
 * AnkoInternals.internalStartActivity(ctx, X.class, new Pair[]{...}).
 * Extras: null, Int, Long, CharSequence/String, Float, Double, Char, Short, Boolean, Serializable,
 * Bundle, Parcelable, arrays of CharSequence/String/Parcelable and primitive arrays; any other type
 * throws AnkoException, as in Anko.
 */
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import org.jetbrains.anko.AnkoException
import java.io.Serializable

object AnkoInternals {

    const val NO_GETTER: String = "Property does not have a getter"

    /** Thrown by the write-only properties of AlertBuilder when read. */
    @JvmStatic
    fun noGetter(): Nothing = throw AnkoException(NO_GETTER)

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) fillIntentArguments(intent, params)
        return intent
    }

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
        params.forEach {
            val key = it.first
            when (val value = it.second) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> when {
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String?>)
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence?>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable?>)
                    else -> throw AnkoException("Intent extra $key has wrong type ${value.javaClass.name}")
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw AnkoException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
    }
}
