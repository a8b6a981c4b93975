/*
 * Wraps a request body so its bytes are encrypted as they are written. writeTo routes the
 * delegate's output through a buffered EncryptSink, flushes it, and then calls finish. The order
 * matters: flushing pushes every buffered byte through write before finish encrypts the held-back
 * tail with the final flag when the length is unknown.
 */
package com.selvevik.network.encryption

import com.selvevik.data.encryption.Encryptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class FileEncryptRequestBody(
  private val delegate: RequestBody,
  private val encryptor: Encryptor.Standalone,
  private val key: ByteArray) :
  RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val rawSink = EncryptSink(sink, delegate.contentLength())
        val encryptSink = rawSink.buffer()
        delegate.writeTo(encryptSink)
        encryptSink.flush()
        rawSink.finish()
    }

    /**
     * Reports an unknown length, since the encrypted output size differs from the delegate's.
     */
    override fun contentLength(): Long {
        return -1
    }

    inner class EncryptSink(delegate: Sink, private val contentLength: Long) : ForwardingSink(delegate) {
        private var totalByteCount = 0L
        // With no length the last part is known only at finish, so each part waits until the next one arrives
        private val lastPart = Buffer()

        override fun write(source: Buffer, byteCount: Long) {
            totalByteCount += byteCount
            // With a known length, each chunk is encrypted directly. With -1, the previous chunk
            // is taken out and the new one held, so encryption runs one chunk behind. Writes of
            // 8192 and then 100 bytes encrypt an empty array, then 8192 bytes, and finish encrypts
            // the 100.
            val part = if (contentLength == -1L) lastPart.readByteArray().also { lastPart.write(source, byteCount) } else source.readByteArray(byteCount)
            // The final flag is set when the running total equals the declared length. With -1 it
            // stays false here, and finish makes the final call.
            val encrypted = encryptor.encryptSymmetricKuznyechikBlocking(part, key, contentLength == totalByteCount)
            return super.write(Buffer().write(encrypted), encrypted.size.toLong())
        }

        fun finish() {
            // Only the unknown-length path holds data back. With a known length, the final write
            // already passed the final flag.
            if (contentLength == -1L) {
                val encrypted = encryptor.encryptSymmetricKuznyechikBlocking(lastPart.readByteArray(), key, true)
                super.write(Buffer().write(encrypted), encrypted.size.toLong())
                flush()
            }
        }
    }
}
