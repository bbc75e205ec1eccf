/*
 * Stand-in for com.github.kittinunf.fuel.Fuel of the Fuel HTTP client 1.x
 * (com.github.kittinunf.fuel:fuel 1.1x). Maven Central only serves Fuel 2.x, whose API is a
 * different one (no Encoding, Request.Type, TaskRequest, taskFuture, header(Map, Boolean)), so the
 * 1.x members the app calls are written here, doing real HTTP through HttpURLConnection
 * (toolbox/HttpClient.kt). Java sees the companion functions as statics: Fuel.get(path),
 * Fuel.get(path, params), Fuel.post(...), Fuel.delete(...).
 * The parameter lists are typed List<*> (Fuel 1.x: List<Pair<String, Any?>>) so that the Java
 * callers' `CollectionsKt.listOf(new Pair[]{...})`, a List of raw Pair, is accepted; every element
 * must be a kotlin.Pair (the key is taken with toString()).
 */
package com.github.kittinunf.fuel

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request

class Fuel {

    interface RequestConvertible {
        val request: Request
    }

    companion object {
        /** GET; [parameters] go into the query string. [path] is relative to FuelManager.basePath unless absolute. */
        @JvmStatic
        @JvmOverloads
        fun get(path: String, parameters: List<*>? = null): Request =
            request(Method.GET, path, parameters)

        /** POST; [parameters] are sent form-encoded as the body (until body(...) replaces it). */
        @JvmStatic
        @JvmOverloads
        fun post(path: String, parameters: List<*>? = null): Request =
            request(Method.POST, path, parameters)

        /** DELETE; [parameters] go into the query string. */
        @JvmStatic
        @JvmOverloads
        fun delete(path: String, parameters: List<*>? = null): Request =
            request(Method.DELETE, path, parameters)

        private fun request(method: Method, path: String, parameters: List<*>?): Request =
            FuelManager.instance.request(method, path, parameters)
    }
}
