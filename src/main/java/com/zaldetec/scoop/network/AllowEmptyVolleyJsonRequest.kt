/*
 * Volley JSON request whose response parsing accepts an empty body. It keeps both
 * JsonObjectRequest constructors and overrides only parseNetworkResponse, which decodes the bytes
 * with the platform default charset and passes the cache headers through unchanged.
 */
package com.zaldetec.scoop.network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

open class AllowEmptyVolleyJsonRequest : JsonObjectRequest {

    constructor(method: Int,
                url: String?,
                jsonRequest: JSONObject?,
                listener: Response.Listener<JSONObject>?,
                errorListener: Response.ErrorListener?) : super(method, url, jsonRequest, listener, errorListener)

    constructor(url: String?,
                jsonRequest: JSONObject?,
                listener: Response.Listener<JSONObject>?,
                errorListener: Response.ErrorListener?) : super(url, jsonRequest, listener, errorListener)


    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
        try {
            val jsonString = if (response == null) null else String(response.data, Charset.defaultCharset())
            // An empty body yields a null object instead of being given to JSONObject, so a
            // zero-byte reply reaches the listener as a success with null. A non-empty body that
            // isn't valid JSON still throws JSONException and becomes a ParseError.
            val jsonObject = if (jsonString == null || jsonString.isEmpty()) null else JSONObject(jsonString)
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (je: JSONException) {
            return Response.error(ParseError(je))
        }
    }
}
