/*
 * Encrypts each request body with the shared symmetric key and tags the request with that key's
 * id. intercept obtains the key first and, when none is available, forwards the request untouched.
 * Otherwise it swaps the body for a JSON wrapper that carries the encrypted text, and adds the
 * key-id header.
 */
package com.selvevik.data.network.configuration.client.encryption

import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.encryption.model.CipherKeyModel
import com.selvevik.network.encryption.model.ContentResponse
import com.selvevik.network.utils.JsonModelParser
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import toothpick.InjectConstructor

/**
 * Интерцептор шифрования тел запросов.
 *
 * Шаги при обработке запросов:
 *
 * 1. Исходное тело запроса — обычный JSON, как если бы шифрования и не было.
 * 2. Тело запроса в виде ByteArray шифруется симметричным ГОСТ ключом, а результат в виде строки
 * кладется в [ContentResponse].
 * 3. [ContentResponse] сериализуется в строку, которая уже идет в теле запроса к серверу.
 * ID ключа передается в заголовке `Encryption-Key-Id`.
 */
@InjectConstructor
class EncryptInterceptor(
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    private val server: Server,
) : Interceptor {

    private companion object {
        /**
         * ID ключа, которым мы шифруем тело запроса.
         */
        @Deprecated("Заголовок с ID ключа шифрования")
        const val KEY_HEADER_ENCRYPTION_KEY_ID: String = "Encryption-Key-Id"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // The key is fetched before the body is examined, so even requests without a body may
        // trigger a key exchange and will carry the header.
        val appSymmetricKey = cipherProvider.getAppSymmetricKey(server)
        if (appSymmetricKey == null) {
            return chain.proceed(originalRequest)
        }
        // The method is kept while the body is replaced. addHeader appends rather than replaces,
        // so an existing header of the same name stays.
        val request = originalRequest.newBuilder()
            .method(
                originalRequest.method,
                encryptRequestBody(originalRequest.body, appSymmetricKey)
            ).addHeader(
                KEY_HEADER_ENCRYPTION_KEY_ID,
                appSymmetricKey.keyId.toString()
            ).build()

        return chain.proceed(request)
    }

    private fun encryptRequestBody(requestBody: RequestBody?, cipherKey: CipherKeyModel): RequestBody? {
        if (requestBody == null) return null

        // превращаем исходный JSON запроса в ByteArray и шифруем его симметричным ГОСТ-ключом, после чего получаем
        // обычную строку, а не ByteArray, какую можно вставить в JSON следующего объекта.
        // Назовем ее зашифрованной строкой исходного JSON.
        val buffer = Buffer()
        // writeTo serializes the whole body into memory, and readByteArray drains it into the
        // bytes to encrypt.
        requestBody.writeTo(buffer)
        val encryptedSourceRequestBodyString = encryptor.encryptSymmetricKuznyechikBlockingToString(
            original = buffer.readByteArray(),
            key = cipherKey.value
        )

        // Если зашифрованная строка пустая, отправляем тело запроса без изменений.
        if (encryptedSourceRequestBodyString.isEmpty()) {
            // The key-id header added in intercept still goes out with this unencrypted body.
            return requestBody
        }

        val contentResponse = ContentResponse(encryptedSourceRequestBodyString)
        // If serialization fails, the body becomes an empty string with the original content type.
        val contentResponseBody = jsonModelParser
            .runCatching { jsonModelParser.toJsonBlocking(contentResponse, ContentResponse::class.java) }
            .getOrDefault("")
            .toRequestBody(requestBody.contentType())

        return contentResponseBody
    }
}
