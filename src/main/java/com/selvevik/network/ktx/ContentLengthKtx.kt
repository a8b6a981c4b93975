package com.selvevik.network.ktx

import okhttp3.Response

/**
 * A non-numeric value in either header throws NumberFormatException instead of falling back.
 */
private const val HEADER_CONTENT_LENGTH = "Content-Length"

private const val HEADER_X_HCP_CONTENT_LENGTH = "x-hcp-contentlength"

/**
 * Content length from the standard header, falling back to the x-hcp one, or -1 if neither is present.
 */
fun Response.getContentLength(): Long =
  headers[HEADER_CONTENT_LENGTH]?.toLong()
    ?: headers[HEADER_X_HCP_CONTENT_LENGTH]?.toLong()
    ?: -1L
