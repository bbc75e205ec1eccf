/*
 * Stand-in for com.github.kittinunf.fuel.core.Client of Fuel 1.x (see Fuel.kt for why):
 * the thing that turns a Request into a Response. The default one is toolbox/HttpClient.kt.
 */
package com.github.kittinunf.fuel.core

interface Client {
    fun executeRequest(request: Request): Response
}
