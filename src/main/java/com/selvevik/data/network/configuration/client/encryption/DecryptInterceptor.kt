/*
 * Replaces each response body with its decrypted content, using the shared key from CipherProvider
 * for the configured server. The request is forwarded unchanged, and every response, whatever its
 * status, passes through decryptResponseBody. That method returns the original text whenever a
 * step cannot be completed.
 */
package com.selvevik.data.network.configuration.client.encryption

import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.encryption.model.ContentResponse
import com.selvevik.network.utils.JsonModelParser
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import toothpick.InjectConstructor

/**
 * Интерцептор дешифрования тел ответов.
 *
 * Ответы с сервера приходят в виде JSON, где есть поле `content`, в котором лежит зашифрованное тело ответа.
 * Шифрование, дешифрование идет алгоритмом ГОСТ. Тело ответа зашифровано симметричным ГОСТ ключом.
 *
 * Шаги при обработке ответов:
 *
 * 1. Приходит ответ с сервера.
 * 2. Парсим JSON в [ContentResponse] — модель, содержащую поле `content`.
 * 3. Это поле расшифровываем симметричным ключом, получаем готовый JSON тела ответа.
 *
 * Как появляется симметричный ключ, и где хранится, написано в [CipherProvider].
 *
 * Если поля `content` нет, тело ответа остается неизменным.
 * Если поле `content` пустое, оно возвращается как тело ответа без расшифровки.
 */
@InjectConstructor
class DecryptInterceptor(
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    private val server: Server,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The request is rebuilt without changes, so only the response is affected.
        val response = chain.proceed(
            originalRequest
                .newBuilder()
                .build()
        )

        return response.newBuilder()
            .body(decryptResponseBody(response.body))
            .build()
    }

    private fun decryptResponseBody(responseBody: ResponseBody?): ResponseBody? {
        if (responseBody == null) return null

        // Сразу вытаскиваем строковое значение тела ответа
        val responseStringBody = responseBody.string()

        // string() reads and closes the original body, so every branch must build a new body from
        // the text. Blank bodies return before the key lookup and so never trigger a key exchange.
        if (responseStringBody.isBlank()) {
            return responseStringBody.toResponseBody(responseBody.contentType())
        }

        // Находим симметричный ключ, которым зашифрован ответ
        val appSymmetricKey = cipherProvider.getAppSymmetricKey(server)
        // Without a key the body cannot be decrypted and is returned as received.
        if (appSymmetricKey == null) {
            return responseStringBody.toResponseBody(responseBody.contentType())
        }

        // Парсим JSON в рабочую модель
        val contentResponse = runCatching { jsonModelParser.parseBlocking(responseStringBody, ContentResponse::class.java) }
            .getOrNull()

        // Достаем зашифрованную строку тела ответа
        val responseContentValue = contentResponse
            ?.content
            ?: return responseStringBody.toResponseBody(responseBody.contentType())

        // Blank content is returned in place of the whole wrapper, so for {"content":""} the
        // caller receives an empty body rather than that JSON.
        if (responseContentValue.isBlank()) {
            return responseContentValue.toResponseBody(responseBody.contentType())
        }

        // Расшифровываем зашифрованную строку симметричным ключом
        val responseContentDecrypted = encryptor.decryptSymmetricKuznyechikBlocking(responseContentValue, appSymmetricKey.value)

        // The decrypted text keeps the original content type.
        return responseContentDecrypted.toResponseBody(responseBody.contentType())
    }
}
