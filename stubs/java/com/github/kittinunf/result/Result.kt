/*
 * Stand-in for com.github.kittinunf.result.Result of kittinunf/Result 1.x (the library Fuel 1.x
 * delivers its outcomes in). Fuel 1.x is not served by Maven Central, so neither is the version of
 * Result that matches it. Only what the app and the Fuel stand-in use: Success / Failure,
 * component1() (the value) and component2() (the error).
 */
package com.github.kittinunf.result

sealed class Result<out V : Any, out E : Exception> {

    /** The value on success, else null. */
    open operator fun component1(): V? = null

    /** The error on failure, else null. */
    open operator fun component2(): E? = null

    class Success<out V : Any, out E : Exception>(val value: V) : Result<V, E>() {
        override fun component1(): V? = value
    }

    class Failure<out V : Any, out E : Exception>(val error: E) : Result<V, E>() {
        override fun component2(): E? = error
    }
}
