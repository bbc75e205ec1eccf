/*
 * Stand-in for com.github.kittinunf.fuel.core.Request of Fuel 1.x (see Fuel.kt for why).
 *
 * What the app uses, with the Java names:
 *  - responseString(handler) : runs the request on the executor (background) and calls
 *    handler(request, response, result) on the callback executor; result is Result.Success(body)
 *    for 2xx, else Result.Failure(FuelError) whose getResponse() keeps status and body.
 *  - body(String), header(Map, boolean replace), getRequest(), cUrlString();
 *  - getHeaders() (mutable), getUrl(), getNames(), getMediaTypes(), set/getTimeoutInMillisecond();
 *  - the multipart-upload pieces that the app's inlined copy of FuelManager.upload, dataParts and
 *    progress uses: getTaskRequest(), setClient, setSocketFactory, setHostnameVerifier, setExecutor,
 *    setCallbackExecutor, setRequestInterceptor, setResponseInterceptor, Request.Type;
 *  - getTaskFuture(): the Future of the running call; cancel(true) on it interrupts the worker and
 *    also drops the connection, so an upload in progress stops.
 * In Fuel 1.x several of these were `internal` (header(Map, Boolean), taskRequest, client,
 * executor, interceptors, socketFactory ...); here they are public so that Java reaches them under
 * their plain names.
 */
package com.github.kittinunf.fuel.core

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.requests.AsyncTaskRequest
import com.github.kittinunf.fuel.core.requests.TaskRequest
import com.github.kittinunf.fuel.core.requests.UploadTaskRequest
import com.github.kittinunf.result.Result
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

class Request @JvmOverloads constructor(
    val method: Method,
    val path: String,
    val url: URL,
    val type: Type = Type.REQUEST,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val parameters: List<Pair<String, Any?>> = listOf(),
    var name: String = "",
    val names: MutableList<String> = mutableListOf(),
    val mediaTypes: MutableList<String> = mutableListOf(),
    var timeoutInMillisecond: Int = 15000,
) : Fuel.RequestConvertible {

    /**
     * No DOWNLOAD type here, unlike Fuel's Request.Type, which has REQUEST, DOWNLOAD and UPLOAD.
     */
    enum class Type {
        REQUEST,
        UPLOAD,
    }

    /**
     * Writes the body to the stream (or only counts it when the stream is null) and returns its
     * length; the third argument is the total length when known.
     */
    var bodyCallback: ((Request, OutputStream?, Long) -> Long)? = null

    private var clientOverride: Client? = null
    var client: Client
        get() = clientOverride ?: FuelManager.instance.client
        set(value) {
            clientOverride = value
        }

    /** How the request is run: a plain call or a multipart upload, after [type]. */
    val taskRequest: TaskRequest by lazy {
        if (type == Type.UPLOAD) UploadTaskRequest(this) else TaskRequest(this)
    }

    /** The running (or last) call; set as soon as responseString(...) is called. */
    @Volatile
    var taskFuture: Future<*>? = null

    /** The connection the current call is using; dropped when taskFuture is cancelled. */
    @Volatile
    internal var activeConnection: HttpURLConnection? = null

    var socketFactory: SSLSocketFactory? = null
    var hostnameVerifier: HostnameVerifier? = null

    private var executorOverride: ExecutorService? = null
    var executor: ExecutorService
        get() = executorOverride ?: FuelManager.instance.createExecutor()
        set(value) {
            executorOverride = value
        }

    private var callbackExecutorOverride: Executor? = null
    var callbackExecutor: Executor
        get() = callbackExecutorOverride ?: FuelManager.instance.callbackExecutor
        set(value) {
            callbackExecutorOverride = value
        }

    var requestInterceptor: ((Request) -> Request)? = null
    var responseInterceptor: ((Request, Response) -> Response)? = null

    /** Adds the headers; an existing header of the same name is overwritten only when [replace]. */
    @JvmOverloads
    fun header(pairs: Map<String, Any>?, replace: Boolean = true): Request {
        pairs?.forEach { (key, value) ->
            if (replace || !headers.containsKey(key)) {
                headers[key] = value.toString()
            }
        }
        return this
    }

    fun body(body: ByteArray): Request {
        bodyCallback = { _, outputStream, _ ->
            outputStream?.write(body)
            body.size.toLong()
        }
        return this
    }

    @JvmOverloads
    fun body(body: String, charset: Charset = Charsets.UTF_8): Request = body(body.toByteArray(charset))

    /** Submits [callable] to the executor; taskFuture is set before the call can start. */
    fun submit(callable: Callable<*>) {
        val task = object : FutureTask<Any?>(Callable<Any?> { callable.call() }) {
            // Here cancel(true) also disconnects the active connection. A plain Fuel future only
            // interrupts the worker thread.
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                val cancelled = super.cancel(mayInterruptIfRunning)
                if (cancelled && mayInterruptIfRunning) {
                    try {
                        activeConnection?.disconnect()
                    } catch (ignored: Exception) {
                    }
                }
                return cancelled
            }
        }
        taskFuture = task
        executor.execute(task)
    }

    /** Runs [f] on the callback executor; what it throws goes to the thread's uncaught-exception handler. */
    fun callback(f: () -> Unit) {
        callbackExecutor.execute {
            try {
                f()
            } catch (t: Throwable) {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler?.uncaughtException(thread, t) ?: t.printStackTrace()
            }
        }
    }

    override val request: Request
        get() = this

    private fun httpBody(): ByteArray = ByteArrayOutputStream().apply {
        bodyCallback?.invoke(this@Request, this, 0)
    }.toByteArray()

    /** The body as text for logging; an upload is described, not read. */
    private fun bodyForLog(): String =
        if (type == Type.UPLOAD) "(multipart upload)" else String(httpBody())

    fun cUrlString(): String = buildString {
        append("$ curl -i")
        if (method != Method.GET) {
            append(" -X $method")
        }
        // For an upload, this stub logs a placeholder text as the body. Fuel runs the body
        // callback and prints the bytes it writes.
        val escapedBody = bodyForLog().replace("\"", "\\\"")
        if (escapedBody.isNotEmpty()) {
            append(" -d \"$escapedBody\"")
        }
        for ((key, value) in headers) {
            append(" -H \"$key:$value\"")
        }
        append(" $url")
    }

    /** Sends the request; [handler] gets the body decoded with [charset] on success. */
    @JvmOverloads
    fun responseString(
        charset: Charset = Charsets.UTF_8,
        handler: (Request, Response, Result<String, FuelError>) -> Unit,
    ): Request = response({ String(it.data, charset) }, handler)

    private fun <T : Any> response(
        deserialize: (Response) -> T,
        handler: (Request, Response, Result<T, FuelError>) -> Unit,
    ): Request {
        val asyncRequest = AsyncTaskRequest(taskRequest)
        asyncRequest.successCallback = { response ->
            val result: Result<T, FuelError> = try {
                Result.Success(deserialize(response))
            } catch (ex: Exception) {
                Result.Failure(FuelError(ex, response.data, response))
            }
            callback { handler(this, response, result) }
        }
        asyncRequest.failureCallback = { error, response ->
            callback { handler(this, response, Result.Failure(error)) }
        }
        submit(asyncRequest)
        return this
    }
}
