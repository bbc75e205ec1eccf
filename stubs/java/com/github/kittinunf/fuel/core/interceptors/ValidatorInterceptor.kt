/*
 * Stand-in for com.github.kittinunf.fuel.core.interceptors.validatorResponseInterceptor of Fuel 1.x
 * (see Fuel.kt for why): a status outside [validRange] becomes a FuelError(HttpException, body,
 * response), so the handler gets Result.Failure with the response kept.
 */
package com.github.kittinunf.fuel.core.interceptors

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.HttpException
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

fun validatorResponseInterceptor(validRange: IntRange) =
    { next: (Request, Response) -> Response ->
        { request: Request, response: Response ->
            if (!validRange.contains(response.statusCode)) {
                throw FuelError(HttpException(response.statusCode, response.responseMessage), response.data, response)
            }
            next(request, response)
        }
    }
