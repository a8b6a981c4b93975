/*
 * Wraps an encrypted response body so that reading it yields plaintext, decrypted chunk by chunk
 * with the standalone encryptor and key. DecryptSource pulls raw bytes from the delegate and feeds
 * them to the decryptor. It flags the final chunk when the byte count reaches the known length or,
 * when the length is -1, at the end of the stream.
 */
package com.selvevik.network.encryption

import com.selvevik.data.encryption.Encryptor
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class FileDecryptResponseBody(
  private val delegate: ResponseBody,
  private val contentLength: Long,
  private val encryptor: Encryptor.Standalone,
  private val key: ByteArray) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun source(): BufferedSource {
        // The decrypting source is created once and reused, because a second wrapper would restart
        // decryption over a half-read stream.
        bufferedSource?.let { return it }
        bufferedSource = DecryptSource(delegate.source(), contentLength).buffer()
        return bufferedSource!!
    }

    override fun contentLength(): Long {
        // Reports an unknown length, because decryption changes the byte count relative to the
        // delegate's.
        return -1
    }

    inner class DecryptSource(
        delegate: Source,
        private val contentLength: Long) : ForwardingSource(delegate) {
        var totalBytesRead = 0L
        private var finalized = false
        // With no length the last part is known only when the stream ends, so each part waits until the next one arrives
        private val lastPart = Buffer()

        override fun read(sink: Buffer, byteCount: Long): Long {
            val buffer = Buffer()
            var totalRead: Long = 0
            // Keep reading until the decryptor yields output for the collected blocks
            while (true) {
              val bytesRead = delegate.read(buffer, byteCount)
              if (bytesRead <= 0) {
                // At the end of the stream the held-back part is decrypted once with the final
                // flag. Setting finalized stops this from repeating on later reads, and it is
                // already true when the known length was reached.
                if (bytesRead < 0 && !finalized) {
                  finalized = true
                  val rest = encryptor.decryptSymmetricKuznyechikBlocking(lastPart.readByteArray(), key, true)
                  if (rest.isNotEmpty()) {
                    sink.write(rest)
                    return rest.size.toLong()
                  }
                }
                return bytesRead
              }
              totalRead += bytesRead
              totalBytesRead += bytesRead
              // With a length of 100 read as 64 and then 36 bytes, isLast is false on the first
              // read and true on the second.
              val isLast = contentLength == totalBytesRead
              if (isLast) finalized = true
              if (contentLength == -1L) {
                lastPart.writeAll(buffer)
                // The new bytes join lastPart, then all but the newest bytesRead bytes move back
                // into buffer. After 64 and then 40 bytes, buffer gets 64 and lastPart keeps 40.
                // On the first read buffer gets nothing.
                buffer.write(lastPart, lastPart.size - bytesRead)
              }
              encryptor.decryptSymmetricKuznyechikBlocking(buffer.readByteArray(), key, isLast).let {
                // An empty decryptor result sends the loop back to read more input. Otherwise the
                // plaintext goes to sink and the call returns.
                if (it.isEmpty()) return@let
                sink.write(it)
                return totalRead
              }
            }
        }
    }
}
