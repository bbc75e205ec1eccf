/*
 * Stand-in for com.github.kittinunf.fuel.core.requests.DownloadTaskRequest of Fuel 1.x (see
 * Fuel.kt for why). The app only tests for this type and sets progressCallback on it; no request
 * is a download here (Request.Type has none), so it is never made.
 */
package com.github.kittinunf.fuel.core.requests

import com.github.kittinunf.fuel.core.Request

/**
 * This stub saves nothing. Fuel's DownloadTaskRequest writes the response body to a destination
 * file.
 */
class DownloadTaskRequest(request: Request) : TaskRequest(request) {

    var progressCallback: ((Long, Long) -> Unit)? = null
}
