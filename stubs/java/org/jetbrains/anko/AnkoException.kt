/*
 * Stand-in for Anko's AnkoException (org.jetbrains.anko, anko-commons): thrown by the intent
 * helpers for an extra of a type an Intent cannot hold.
 */
package org.jetbrains.anko

open class AnkoException(message: String = "") : RuntimeException(message)
