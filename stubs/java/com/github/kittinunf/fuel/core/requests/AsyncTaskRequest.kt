/*
 * Stand-in for com.github.kittinunf.fuel.core.requests.AsyncTaskRequest of Fuel 1.x (see Fuel.kt
 * for why): what Request.responseString submits to the executor; it runs the task and reports to
 * the success or failure callback.
 */
package com.github.kittinunf.fuel.core.requests

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import java.util.concurrent.Callable

class AsyncTaskRequest(private val task: TaskRequest) : Callable<Response> {

    var successCallback: ((Response) -> Unit)? = null
    var failureCallback: ((FuelError, Response) -> Unit)? = null

    override fun call(): Response {
        val response = try {
            task.call()
        } catch (error: FuelError) {
            failureCallback?.invoke(error, error.response)
            return errorResponse()
        } catch (ex: Exception) {
            val error = FuelError(ex)
            val response = errorResponse()
            failureCallback?.invoke(error, response)
            return response
        }
        successCallback?.invoke(response)
        return response
    }

    private fun errorResponse() = Response(task.request.url)
}
