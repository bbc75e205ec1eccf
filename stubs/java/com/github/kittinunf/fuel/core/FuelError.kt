/*
 * Stand-in for com.github.kittinunf.fuel.core.FuelError of Fuel 1.x (see Fuel.kt for why).
 * For a non-2xx answer [exception] is an HttpException, [errorData] the body and [response] the
 * whole response (status, message, data); for a transport failure [response] has status -1.
 */
package com.github.kittinunf.fuel.core

class FuelError @JvmOverloads constructor(
    val exception: Exception,
    val errorData: ByteArray = ByteArray(0),
    val response: Response = Response.error(),
) : Exception(exception.message, exception) {

    override fun toString(): String =
        "${exception.javaClass.canonicalName}: ${exception.message ?: "<no message>"}"
}
