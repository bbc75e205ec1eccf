/*
 * Stand-in for com.github.kittinunf.fuel.core.Response of Fuel 1.x (see Fuel.kt for why).
 * Java: getUrl(), getStatusCode(), getResponseMessage(), getHeaders(), getContentLength(), getData().
 */
package com.github.kittinunf.fuel.core

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

class Response @JvmOverloads constructor(
    val url: URL,
    val statusCode: Int = -1,
    val responseMessage: String = "",
    val headers: Map<String, List<String>> = emptyMap(),
    val contentLength: Long = 0L,
    val dataStream: InputStream = ByteArrayInputStream(ByteArray(0)),
) {

    /** The body, read once from [dataStream]. */
    val data: ByteArray by lazy {
        try {
            dataStream.use { it.readBytes() }
        } catch (ex: IOException) {
            ByteArray(0)
        }
    }

    companion object {
        /** The response handed over when no HTTP answer was received. */
        @JvmStatic
        fun error(): Response = Response(URL("http://."))
    }
}
