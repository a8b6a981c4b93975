/*
 * Wraps a ResponseBody so that reading it reports the cumulative number of bytes read to a
 * callback. source() returns a buffered ProgressSource over the delegate's source. Each read adds
 * its count and reports, until the total reaches the supplied content length. trackProgressBody
 * builds the wrapper from a Response using getContentLength.
 */
package com.selvevik.network

import com.selvevik.network.ktx.getContentLength
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class TrackProgressResponseBody(
    private val delegate: ResponseBody,
    private val contentLength: Long,
    private val onProgressChanged: (progress: Long) -> Unit
) : ResponseBody() {

    /**
     * Returns the length passed in, not the delegate's, so callers see whatever value the
     * constructor received.
     */
    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType? = delegate.contentType()

    override fun source(): BufferedSource {
        // Each call creates a new ProgressSource with its own counter starting at zero.
        return ProgressSource(delegate.source()).buffer()
    }

    inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {

        private var bytesReadTotal = 0L
        private var isNotDownloaded = true

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)

            if (isNotDownloaded.not()) return bytesRead

            // -1 marks the end of the source and is not a byte count
            bytesReadTotal += if (bytesRead != -1L) bytesRead else 0L
            // At end of stream the callback fires again with the unchanged total, because -1 adds
            // zero. When contentLength is -1, the stop flag is never set.
            onProgressChanged(bytesReadTotal)

            if (bytesReadTotal >= contentLength && contentLength != -1L) {
                isNotDownloaded = false
            }

            return bytesRead
        }

    }

}

/**
 * Throws NullPointerException when the response has no body.
 */
fun Response.trackProgressBody(onProgressChanged: (bytes: Long) -> Unit): ResponseBody =
    TrackProgressResponseBody(body!!, getContentLength(), onProgressChanged)
