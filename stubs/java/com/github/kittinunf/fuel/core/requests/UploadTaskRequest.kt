/*
 * Stand-in for com.github.kittinunf.fuel.core.requests.UploadTaskRequest of Fuel 1.x (see Fuel.kt
 * for why): a multipart/form-data POST. The files come from sourceCallback (set by
 * Request.dataParts), each under the field name request.names[i] (else request.name) and the
 * content type request.mediaTypes[i] (empty or missing = guessed from the file name); the request
 * parameters follow as text parts. The body is streamed with a fixed length, and progressCallback
 * gets (bytes written so far, total body length) after each chunk. A cancelled call (taskFuture
 * cancelled, thread interrupted) stops at the next chunk with an InterruptedIOException.
 */
package com.github.kittinunf.fuel.core.requests

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.io.File
import java.io.InterruptedIOException
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

class UploadTaskRequest(request: Request) : TaskRequest(request) {

    var progressCallback: ((Long, Long) -> Unit)? = null

    lateinit var sourceCallback: (Request, URL) -> Iterable<File>

    init {
        request.bodyCallback = { r, outputStream, totalLength -> writeBody(r, outputStream, totalLength) }
    }

    override fun call(): Response {
        ensureBoundary()
        return super.call()
    }

    /** The boundary of the request's multipart Content-Type; one is set when it has none. */
    private fun ensureBoundary(): String {
        val contentTypeKey = request.headers.keys.firstOrNull { it.equals("Content-Type", ignoreCase = true) }
        val contentType = contentTypeKey?.let { request.headers[it] }
        if (contentType != null && contentType.startsWith("multipart/", ignoreCase = true)) {
            val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim().trim('"')
            if (boundary.isNotEmpty()) return boundary
        }
        val boundary = System.currentTimeMillis().toString(16)
        if (contentTypeKey != null) request.headers.remove(contentTypeKey)
        request.headers["Content-Type"] = "multipart/form-data; boundary=$boundary"
        return boundary
    }

    private fun writeBody(request: Request, out: OutputStream?, totalLength: Long): Long {
        val boundary = ensureBoundary()
        val files = if (this::sourceCallback.isInitialized) sourceCallback(request, request.url).toList() else emptyList()
        var written = 0L

        fun text(s: String) {
            val bytes = s.toByteArray(Charsets.UTF_8)
            out?.write(bytes)
            written += bytes.size
        }

        files.forEachIndexed { i, file ->
            val postFix = if (files.size == 1) "" else "${i + 1}"
            val fieldName = request.names.getOrElse(i) { request.name + postFix }
            val type = request.mediaTypes.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: guessContentType(file.name)
            text("--$boundary$CRLF")
            text("Content-Disposition: form-data; name=\"$fieldName\"; filename=\"${file.name}\"$CRLF")
            text("Content-Type: $type$CRLF")
            text(CRLF)
            if (out == null) {
                written += file.length()
            } else {
                file.inputStream().use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("upload cancelled")
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        written += n
                        progressCallback?.invoke(written, totalLength)
                    }
                }
            }
            text(CRLF)
        }
        request.parameters.forEach { (name, value) ->
            if (value == null) return@forEach
            text("--$boundary$CRLF")
            text("Content-Disposition: form-data; name=\"$name\"$CRLF")
            text("Content-Type: text/plain; charset=UTF-8$CRLF")
            text(CRLF)
            text(value.toString())
            text(CRLF)
        }
        text("--$boundary--$CRLF")
        if (out != null) {
            out.flush()
            progressCallback?.invoke(written, if (totalLength > 0) totalLength else written)
        }
        return written
    }
}

private const val BUFFER_SIZE = 8192
private const val CRLF = "\r\n"

private fun guessContentType(name: String): String = try {
    URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
} catch (ex: Throwable) {
    "application/octet-stream"
}
