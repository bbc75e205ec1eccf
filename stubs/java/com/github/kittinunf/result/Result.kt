/*
 * Stand-in for com.github.kittinunf.result.Result of kittinunf/Result 1.x (the library Fuel 1.x
 * delivers its outcomes in). Fuel 1.x is not served by Maven Central, so neither is the version of
 * Result that matches it. Only what the app and the Fuel stand-in use: Success / Failure,
 * component1() (the value) and component2() (the error), get(), fold(), Result.of { }.
 */
package com.github.kittinunf.result

sealed class Result<out V : Any, out E : Exception> {

    /** The value on success, else null. */
    open operator fun component1(): V? = null

    /** The error on failure, else null. */
    open operator fun component2(): E? = null

    /** The value on success; throws the error on failure. */
    abstract fun get(): V

    inline fun <X> fold(success: (V) -> X, failure: (E) -> X): X = when (this) {
        is Success -> success(this.value)
        is Failure -> failure(this.error)
    }

    class Success<out V : Any, out E : Exception>(val value: V) : Result<V, E>() {
        override fun component1(): V? = value

        override fun get(): V = value

        override fun toString() = "[Success: $value]"

        override fun hashCode(): Int = value.hashCode()

        override fun equals(other: Any?): Boolean =
            this === other || (other is Success<*, *> && value == other.value)
    }

    class Failure<out V : Any, out E : Exception>(val error: E) : Result<V, E>() {
        override fun component2(): E? = error

        override fun get(): V = throw error

        fun getException(): E = error

        override fun toString() = "[Failure: $error]"

        override fun hashCode(): Int = error.hashCode()

        override fun equals(other: Any?): Boolean =
            this === other || (other is Failure<*, *> && error == other.error)
    }

    companion object {
        fun <E : Exception> error(ex: E) = Failure<Nothing, E>(ex)

        fun <V : Any> of(value: V?, fail: (() -> Exception) = { Exception() }): Result<V, Exception> =
            value?.let { Success<V, Nothing>(it) } ?: error(fail())

        @Suppress("UNCHECKED_CAST")
        fun <V : Any, E : Exception> of(f: () -> V): Result<V, E> = try {
            Success(f())
        } catch (ex: Exception) {
            Failure(ex as E)
        }
    }
}
