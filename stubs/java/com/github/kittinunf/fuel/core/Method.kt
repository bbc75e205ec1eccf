/*
 * Stand-in for com.github.kittinunf.fuel.core.Method of Fuel 1.x (see Fuel.kt for why).
 */
package com.github.kittinunf.fuel.core

/**
 * Only three methods here; Fuel also has PUT, PATCH and HEAD.
 */
enum class Method(val value: String) {
    GET("GET"),
    POST("POST"),
    DELETE("DELETE"),
}
