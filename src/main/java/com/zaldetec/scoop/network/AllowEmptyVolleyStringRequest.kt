/*
 * Volley string request that reports an empty response body as a successful null string. Both
 * StringRequest constructors are passed through, and only parseNetworkResponse is replaced,
 * decoding the body with the platform default charset.
 */
package com.zaldetec.scoop.network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException

open class AllowEmptyVolleyStringRequest : StringRequest {

    constructor(method: Int,
                url: String?,
                listener: Response.Listener<String>?,
                errorListener: Response.ErrorListener?) : super(method, url, listener, errorListener)

    constructor(url: String?,
                listener: Response.Listener<String>?,
                errorListener: Response.ErrorListener?) : super(url, listener, errorListener)


    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
        try {
            val string = if (response == null) null else String(response.data, Charset.defaultCharset())
            // A null response and a zero-length body both become success(null), so listeners must
            // accept null. Any other text, such as "ok", is delivered as decoded, with cache
            // headers from HttpHeaderParser.
            return Response.success(if (string == null || string.isEmpty()) null else string, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (je: JSONException) {
            return Response.error(ParseError(je))
        }
    }
}
