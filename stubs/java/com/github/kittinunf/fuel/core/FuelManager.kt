/*
 * Stand-in for com.github.kittinunf.fuel.core.FuelManager of Fuel 1.x (see Fuel.kt for why).
 *
 * One shared instance (Java: FuelManager.getInstance() or FuelManager.Companion.getInstance()),
 * with basePath (where relative paths go), baseHeaders (added to every request created afterwards),
 * baseParams (put before every request's parameters), the client (HttpURLConnection), the
 * background executor (a cached pool of daemon threads) and the callback executor, which posts the
 * callbacks to the Android main looper as Fuel 1.x does on Android (the app's chains that set no
 * RxJava schedulers rely on it).
 * The response interceptors start with the 200..299 validator, so a non-2xx answer reaches the
 * handler as a Result.Failure whose FuelError keeps the response.
 * requestInterceptors, responseInterceptors and createExecutor() were private in Fuel 1.x; they are
 * public here because the app's inlined copy of upload() reads them. request(...) takes its
 * parameters as List<*> (elements kotlin.Pair), like Fuel.get/post (see Fuel.kt).
 */
package com.github.kittinunf.fuel.core

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.interceptors.validatorResponseInterceptor
import android.os.Handler
import android.os.Looper
import com.github.kittinunf.fuel.toolbox.HttpClient
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class FuelManager {

    val client: Client = HttpClient()

    var basePath: String? = null

    var baseHeaders: Map<String, String>? = null

    /**
     * In this stub baseParams is always empty and read-only. In Fuel it is a var that can be set.
     */
    val baseParams: List<Pair<String, Any?>> = emptyList()

    /**
     * In this stub socketFactory, hostnameVerifier, executor, callbackExecutor and client can't be
     * replaced. In Fuel they are settable.
     */
    val socketFactory: SSLSocketFactory
        get() = HttpsURLConnection.getDefaultSSLSocketFactory()

    val hostnameVerifier: HostnameVerifier
        get() = HttpsURLConnection.getDefaultHostnameVerifier()

    val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool { command ->
            Thread(command, "fuel-worker").also { thread ->
                thread.priority = Thread.NORM_PRIORITY
                thread.isDaemon = true
            }
        }
    }

    val callbackExecutor: Executor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

    val requestInterceptors: MutableList<((Request) -> Request) -> ((Request) -> Request)> = mutableListOf()

    val responseInterceptors: MutableList<((Request, Response) -> Response) -> ((Request, Response) -> Response)> =
        mutableListOf(validatorResponseInterceptor(200..299))

    fun createExecutor(): ExecutorService = executor

    @JvmOverloads
    fun request(method: Method, path: String, param: List<*>? = null): Request =
        request(
            Encoding(
                httpMethod = method,
                urlString = path,
                baseUrlString = basePath,
                parameters = if (param == null) baseParams else baseParams + param.asParameters(),
            )
        )

    /** Equips the request with this manager's client, headers, executors and interceptors. */
    fun request(convertible: Fuel.RequestConvertible): Request {
        val request = convertible.request
        request.client = client
        request.headers += baseHeaders.orEmpty()
        request.socketFactory = socketFactory
        request.hostnameVerifier = hostnameVerifier
        request.executor = createExecutor()
        request.callbackExecutor = callbackExecutor
        val requestTransformer: (Request) -> Request =
            requestInterceptors.foldRight({ r: Request -> r }) { f, acc -> f(acc) }
        val responseTransformer: (Request, Response) -> Response =
            responseInterceptors.foldRight({ _: Request, res: Response -> res }) { f, acc -> f(acc) }
        request.requestInterceptor = requestTransformer
        request.responseInterceptor = responseTransformer
        return request
    }

    /**
     * The shared instance can't be replaced here. Fuel's instance is a var.
     */
    companion object {
        /** The shared manager (Fuel 1.x: FuelManager.instance). */
        @JvmStatic
        val instance: FuelManager by lazy { FuelManager() }
    }
}

/** A parameter list from Java (maybe a List of raw Pair) as Fuel's List<Pair<String, Any?>>. */
internal fun List<*>.asParameters(): List<Pair<String, Any?>> = map { element ->
    val pair = element as? Pair<*, *>
        ?: throw IllegalArgumentException("request parameter is not a kotlin.Pair: $element")
    Pair(pair.first.toString(), pair.second)
}
