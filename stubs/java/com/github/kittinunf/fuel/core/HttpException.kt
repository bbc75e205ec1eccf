/*
 * Stand-in for com.github.kittinunf.fuel.core.HttpException of Fuel 1.x (see Fuel.kt for why):
 * the exception inside the FuelError of a response whose status is outside 200..299.
 */
package com.github.kittinunf.fuel.core

class HttpException(val httpCode: Int, val httpMessage: String) :
    Exception("HTTP Exception $httpCode $httpMessage")
