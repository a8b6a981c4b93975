package com.selvevik.network

import com.selvevik.network.ktx.getContentLength
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Throws NullPointerException when the response has no body.
 */
fun Response.trackProgressBody(onProgressChanged: (bytes: Long) -> Unit): ResponseBody =
    TrackProgressResponseBody(body!!, getContentLength(), onProgressChanged)
