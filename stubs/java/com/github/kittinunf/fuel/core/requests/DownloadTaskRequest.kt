/*
 * Stand-in for com.github.kittinunf.fuel.core.requests.DownloadTaskRequest of Fuel 1.x (see
 * Fuel.kt for why). The app only tests for this type and sets progressCallback on it; the body is
 * kept in the Response and progress is reported once it has been read.
 */
package com.github.kittinunf.fuel.core.requests

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

class DownloadTaskRequest(request: Request) : TaskRequest(request) {

    var progressCallback: ((Long, Long) -> Unit)? = null

    override fun call(): Response {
        val response = super.call()
        val size = response.data.size.toLong()
        progressCallback?.invoke(size, if (response.contentLength > 0) response.contentLength else size)
        return response
    }
}
