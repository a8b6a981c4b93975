/*
 * Intercepts OkHttp calls for encrypted files. The original URL is mapped to a resource reference,
 * and the request is resent to that reference's URL. When the reference carries both a key and a
 * transformation and the response has a body, the body is swapped for one that decrypts while it
 * streams.
 */
package com.selvevik.network.encryption

import com.selvevik.data.common.decodeFromBase64ToArray
import com.selvevik.data.encryption.Encryptor
import com.selvevik.network.encryption.mapper.mapResourceRef
import com.selvevik.network.ktx.getContentLength
import okhttp3.Interceptor
import okhttp3.Response
import toothpick.InjectConstructor

@InjectConstructor
class FileDecryptInterceptor(private val encryptor: Encryptor) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val encryptResource = mapResourceRef(chain.request().url.toString())
    val newRequest = chain.request().newBuilder()
      .url(encryptResource.url)
      .build()
    val response = chain.proceed(newRequest)
    // Decryption applies only when key, transformation and body are all present and the
    // transformation is exactly the GOST3412-2015 ECB one. In every other case the response passes
    // through unchanged.
    return encryptResource.key?.let { key ->
      encryptResource.transformation?.let { transformation ->
        response.body?.let { body ->
          when (transformation) {
            "GOST3412-2015/ECB/PKCS7Padding" -> response.newBuilder()
              .body(FileDecryptResponseBody(body, response.getContentLength(), encryptor.useStandalone(), key.decodeFromBase64ToArray()))
              .build()
            else -> response
          }
        }
      }
    } ?: response
  }
}
