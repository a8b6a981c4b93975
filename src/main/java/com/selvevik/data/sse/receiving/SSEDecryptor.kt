/*
 * Turns SSE data into plaintext. If the data is JSON whose content field is non-blank, that
 * content is decrypted with the app's symmetric key for the current server; otherwise the input
 * comes back unchanged.
 */
package com.selvevik.data.sse.receiving

import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.encryption.model.ContentResponse
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SSEDecryptor(
    private val environment: Environment,
    private val cipherProvider: CipherProvider,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser
) {

    suspend fun decrypt(data: String?): String =
        withContext(Dispatchers.Default) {
            // Null or blank input yields an empty string instead of an error.
            if (data.isNullOrBlank()) return@withContext ""

            // Parse failures are swallowed and treated like missing content, so data that is not
            // JSON is returned unchanged.
            val dataContent = data.runCatching {
                jsonModelParser.parse(this, ContentResponse::class.java).content
            }.getOrNull().orEmpty()

            if (dataContent.isBlank()) return@withContext data

            // The key is fetched on the IO dispatcher; a null key makes requireNotNull throw
            // IllegalArgumentException.
            val appKey = requireNotNull(withContext(Dispatchers.IO) {
                cipherProvider.getAppSymmetricKey(environment.server)
            })

            encryptor.decryptSymmetricKuznyechik(dataContent, appKey.value)
        }

}
