/*
 * Wraps a RequestBody so that every chunk written reports the running byte total to a callback.
 * writeTo routes the delegate's output through a buffered ProgressSink. That sink counts bytes as
 * they reach the real sink and stops reporting once the total reaches a known content length.
 */
package com.selvevik.network

import java.io.IOException

import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class TrackProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgressChanged: (progress: Long) -> Unit
) : RequestBody() {

    override fun contentType() = delegate.contentType()

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            // If the delegate fails to compute its length, the base RequestBody value of -1 is
            // used, meaning unknown.
            super.contentLength()
        }
    }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink).buffer()
        delegate.writeTo(progressSink)
        // The flush is required, because bytes still held in the okio buffer would otherwise never
        // reach ProgressSink or the network.
        progressSink.flush()
    }

    inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten = 0L
        private var contentLength = -1L
        private var isNotUploaded = true

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            // загрузка по какой-то причине может продолжиться еще несколько чанков.
            if (isNotUploaded.not()) return

            bytesWritten += byteCount
            onProgressChanged(bytesWritten)

            contentLength = this@TrackProgressRequestBody.contentLength()
            // With length 100 and chunks of 60 and 40, the callback gets 60 and then 100. Any
            // later writes are forwarded but not reported. With a length of -1, reporting never
            // stops.
            if (bytesWritten >= contentLength && contentLength != -1L) {
                isNotUploaded = false
            }
        }

    }
}
