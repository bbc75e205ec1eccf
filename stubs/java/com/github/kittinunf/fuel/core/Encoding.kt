/*
 * Stand-in for com.github.kittinunf.fuel.core.Encoding of Fuel 1.x (see Fuel.kt for why):
 * builds the Request for a method, a path (relative to [baseUrlString] unless absolute) and
 * parameters. GET/DELETE: parameters go into the query string. UPLOAD: a multipart/form-data
 * Content-Type, the parameters become text parts. Anything else: the parameters are the
 * application/x-www-form-urlencoded body (an empty body when there are none).
 * Java: new Encoding(method, path, type, baseUrl, params).getRequest().
 */
package com.github.kittinunf.fuel.core

import com.github.kittinunf.fuel.Fuel
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class Encoding @JvmOverloads constructor(
    val httpMethod: Method,
    val urlString: String,
    val requestType: Request.Type = Request.Type.REQUEST,
    val baseUrlString: String? = null,
    val parameters: List<Pair<String, Any?>>? = null,
) : Fuel.RequestConvertible {

    override val request: Request by lazy { encode() }

    private fun encode(): Request {
        var modifiedPath = urlString
        var data: String? = null
        val headerPairs: MutableMap<String, Any> = mutableMapOf("Accept-Encoding" to "compress;q=0.5, gzip;q=1.0")
        when {
            encodeParameterInUrl(httpMethod) -> {
                val query = queryFromParameters(parameters)
                if (query.isNotEmpty()) {
                    modifiedPath += when {
                        modifiedPath.endsWith("?") || modifiedPath.endsWith("&") -> ""
                        modifiedPath.contains('?') -> "&"
                        else -> "?"
                    } + query
                }
            }
            requestType == Request.Type.UPLOAD -> {
                headerPairs["Content-Type"] = "multipart/form-data; boundary=" + System.currentTimeMillis().toString(16)
            }
            else -> {
                headerPairs["Content-Type"] = "application/x-www-form-urlencoded"
                data = queryFromParameters(parameters)
            }
        }
        return Request(
            method = httpMethod,
            path = modifiedPath,
            url = createUrl(modifiedPath),
            type = requestType,
            parameters = parameters ?: emptyList(),
        ).apply {
            header(headerPairs, false)
            if (data != null) body(data)
        }
    }

    private fun createUrl(path: String): URL {
        if (isAbsolute(path)) return URL(path)
        val base = baseUrlString
            ?: throw MalformedURLException("relative path \"$path\" and no FuelManager.basePath")
        if (path.isEmpty()) return URL(base)
        return URL(base.trimEnd('/') + "/" + path.trimStart('/'))
    }

    private fun isAbsolute(path: String): Boolean = try {
        URL(path)
        true
    } catch (e: MalformedURLException) {
        false
    }

    private fun encodeParameterInUrl(method: Method): Boolean = when (method) {
        Method.GET, Method.DELETE -> true
        else -> false
    }

    private fun queryFromParameters(params: List<Pair<String, Any?>>?): String = params.orEmpty()
        .filterNot { it.second == null }
        .joinToString("&") { "${encode(it.first)}=${encode(it.second.toString())}" }

    private fun encode(s: String): String = URLEncoder.encode(s, "UTF-8")
}
