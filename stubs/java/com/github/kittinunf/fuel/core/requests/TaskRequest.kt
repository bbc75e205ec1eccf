/*
 * Stand-in for com.github.kittinunf.fuel.core.requests.TaskRequest of Fuel 1.x (see Fuel.kt for
 * why): one run of a plain request (request interceptor, client, response interceptor). Failures
 * come out as FuelError; a cancelled call as a FuelError around an InterruptedIOException.
 */
package com.github.kittinunf.fuel.core.requests

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.util.concurrent.Callable

open class TaskRequest(val request: Request) : Callable<Response> {

    /**
     * No interruptCallback here, unlike Fuel, which calls it on interruption.
     */
    override fun call(): Response = try {
        val modifiedRequest = request.requestInterceptor?.invoke(request) ?: request
        val response = request.client.executeRequest(modifiedRequest)
        request.responseInterceptor?.invoke(modifiedRequest, response) ?: response
    } catch (error: FuelError) {
        throw error
    } catch (exception: Exception) {
        throw FuelError(exception)
    }
}
