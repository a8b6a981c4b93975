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
        val encryptSink = EncryptSink(sink, delegate.contentLength()).buffer()
        delegate.writeTo(encryptSink)
        encryptSink.flush()
    }

    override fun contentLength(): Long {
        return -1
    }

    inner class EncryptSink(delegate: Sink, private val contentLength: Long) : ForwardingSink(delegate) {
        private var totalByteCount = 0L

        override fun write(source: Buffer, byteCount: Long) {
            totalByteCount += byteCount
            val encrypted = encryptor.encryptSymmetricKuznyechikBlocking(source.readByteArray(byteCount), key, contentLength == totalByteCount)
            return super.write(Buffer().write(encrypted), encrypted.size.toLong())
        }
    }
}
