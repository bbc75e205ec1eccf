/*
 * Stand-in for com.github.kittinunf.fuel.toolbox.HttpClient of Fuel 1.x (see Fuel.kt for why):
 * the Client that does the HTTP exchange on java.net.HttpURLConnection. Headers are sent as set on
 * the Request; POST always sends its body (Content-Length, possibly 0), the other methods only a
 * non-empty one. The connect and read timeouts are both the request's timeout. The answer body
 * (error stream for status >= 400, gzip undone) is read completely. If the call's Future is
 * cancelled the connection is dropped and the failure comes out as InterruptedIOException.
 */
package com.github.kittinunf.fuel.toolbox

import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection

class HttpClient : Client {

    override fun executeRequest(request: Request): Response {
        val connection = request.url.openConnection() as HttpURLConnection
        request.activeConnection = connection
        try {
            return exchange(request, connection)
        } catch (ex: IOException) {
            connection.disconnect()
            if (ex !is InterruptedIOException && Thread.currentThread().isInterrupted) {
                throw InterruptedIOException("request cancelled").apply { initCause(ex) }
            }
            throw ex
        } finally {
            request.activeConnection = null
        }
    }

    private fun exchange(request: Request, connection: HttpURLConnection): Response {
        if (connection is HttpsURLConnection) {
            request.socketFactory?.let { connection.sslSocketFactory = it }
            request.hostnameVerifier?.let { connection.hostnameVerifier = it }
        }
        connection.connectTimeout = request.timeoutInMillisecond
        connection.readTimeout = request.timeoutInMillisecond
        connection.useCaches = false
        connection.doInput = true
        // This stub lets HttpURLConnection follow redirects. Fuel turns that off and follows them
        // in a response interceptor.
        connection.instanceFollowRedirects = true
        connection.requestMethod = request.method.value
        for ((key, value) in request.headers) {
            connection.setRequestProperty(key, value)
        }

        val bodyCallback = request.bodyCallback
        val totalLength = bodyCallback?.invoke(request, null, 0L) ?: 0L
        val sendsBody = request.method == Method.POST || totalLength > 0
        checkNotCancelled()
        if (sendsBody) {
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(totalLength)
            BufferedOutputStream(connection.outputStream, BUFFER_SIZE).use { out ->
                bodyCallback?.invoke(request, out, totalLength)
                out.flush()
            }
        }
        checkNotCancelled()

        val statusCode = connection.responseCode
        val responseMessage = connection.responseMessage ?: ""
        val headers = connection.headerFields.filterKeys { it != null }
        val stream: InputStream? = try {
            if (statusCode >= 400) connection.errorStream else connection.inputStream
        } catch (ex: IOException) {
            connection.errorStream
        }
        val gzip = connection.contentEncoding?.equals("gzip", ignoreCase = true) == true
        val data = stream?.let { readAll(if (gzip) GZIPInputStream(it) else it) } ?: ByteArray(0)
        val contentLength = connection.contentLengthLong.let { if (it >= 0) it else data.size.toLong() }
        return Response(
            url = request.url,
            statusCode = statusCode,
            responseMessage = responseMessage,
            headers = headers,
            contentLength = contentLength,
            dataStream = ByteArrayInputStream(data),
        )
    }

    private fun readAll(input: InputStream): ByteArray = input.use {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        while (true) {
            checkNotCancelled()
            val n = it.read(buffer)
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        out.toByteArray()
    }

    private fun checkNotCancelled() {
        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("request cancelled")
    }
}

private const val BUFFER_SIZE = 8192
