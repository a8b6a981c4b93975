/*
 * Obtains and caches the symmetric key used for request and response bodies, and negotiates a new
 * one with the server when none exists. A lookup goes from the in-memory field to
 * EncryptionPreferences and only then to the network. There a public key is fetched, a symmetric
 * key is generated locally, encrypted with that public key and registered, and the server returns
 * its id. getAppSymmetricKey and clearAppSymmetricKey both lock on this instance, so concurrent
 * callers share one key and only one performs the exchange. The network calls are synchronous and
 * run on the caller's thread.
 */
package com.selvevik.data.network.configuration.client.encryption

import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.SymmetricKeySaveRequest
import com.selvevik.network.encryption.EncryptionPreferences
import com.selvevik.network.encryption.model.AsymmetricKeyModel
import com.selvevik.network.encryption.model.CipherKeyModel
import com.selvevik.network.encryption.model.SymmetricKeyModel
import toothpick.InjectConstructor

@InjectConstructor
class CipherProvider(
    private val encryptionApiClientProvider: EncryptionApiClientProvider,
    private val encryptionPreferences: EncryptionPreferences,
    private val encryptor: Encryptor,
) {

    /**
     * In-memory copy of the current key, read and written only inside synchronized blocks.
     */
    private var appSymmetricCipherKey: CipherKeyModel? = null

    /**
     * Возвращает симметричный ключ, с помощью которого мы шифруем тела запросов/ответов.
     * Сам ключ и его идентификатор кэшируются внутри CipherProvider и в [EncryptionPreferences].
     */
    fun getAppSymmetricKey(server: Server) = synchronized(this) {
        if (appSymmetricCipherKey != null) return@synchronized appSymmetricCipherKey

        // A key persisted earlier is reused without any network call.
        val symmetricCipherKey = encryptionPreferences.getCipherKey()
        if (symmetricCipherKey != null) {
            appSymmetricCipherKey = symmetricCipherKey
            return@synchronized appSymmetricCipherKey
        }

        // Null here means no public key was received; one more attempt follows.
        var newSymmetricCipherKey = generateNewSymmetricKey(server)
        if (newSymmetricCipherKey != null) {
            appSymmetricCipherKey = newSymmetricCipherKey
            encryptionPreferences.saveCipherKey(newSymmetricCipherKey)
            return@synchronized appSymmetricCipherKey
        }

        // Final attempt. If it also yields null, null is returned and both interceptors then let
        // traffic through unencrypted.
        newSymmetricCipherKey = generateNewSymmetricKey(server)
        if (newSymmetricCipherKey != null) {
            appSymmetricCipherKey = newSymmetricCipherKey
            encryptionPreferences.saveCipherKey(newSymmetricCipherKey)
        }

        appSymmetricCipherKey
    }

    /**
     * Drops both cached copies, so the next getAppSymmetricKey call registers a fresh key with the
     * server.
     */
    fun clearAppSymmetricKey() = synchronized(this) {
        appSymmetricCipherKey = null
        encryptionPreferences.clearCipherKey()
    }

    /**
     * Returns null only when no public key arrives; a failed save throws instead. It takes no lock
     * and neither caches nor persists the result. The model pairs the locally generated key bytes
     * with the id the server assigned.
     */
    fun generateNewSymmetricKey(server: Server): CipherKeyModel? {
        // Получаем асимметричный ключ с сервера.
        // У него есть идентификатор, по которому его можно найти при дальнейшем использовании.
        val asymmetricKey = generateAsymmetricKey(server) ?: return null

        // Локально генерируем симметричный ключ — именно он будет использоваться
        // для симметричного шифрования/дешифрования всех запросов и ответов в приложении.
        val symmetricKey = encryptor.generateSymmetricKuznyechik()

        // Шифруем сгенерированный симметричный ключ с помощью асимметричного ключа
        val encryptedSymmetricKey = encryptor.encryptAsymmetricRCABlocking(symmetricKey, asymmetricKey.key)

        // Сохраняем симметричный ключ на сервере, связываем его с асимметричным ключом
        return saveSymmetricKey(
            server = server,
            asymmetricKeyId = asymmetricKey.id,
            encryptedSymmetricKey = encryptedSymmetricKey,
            encryptedSymmetricKeyTransformation = "GOST3412-2015/ECB/PKCS7Padding"
        ).let { symmetricKeyModel -> CipherKeyModel(value = symmetricKey, keyId = symmetricKeyModel.id) }
    }

    /**
     * Retrofit's body() is null for an unsuccessful status, which becomes a null result here. A
     * body with any field missing throws NullPointerException.
     */
    private fun generateAsymmetricKey(server: Server): AsymmetricKeyModel? {
        // Публичный асимметричный ключ мы получаем с сервера.
        val asymmetricKeyResponse = encryptionApiClientProvider.getClient(server)
            .encryptionNoAuthControllerApi
            .getPublicKey()
            .execute()
            .body()
        return asymmetricKeyResponse?.let { response ->
            AsymmetricKeyModel(
              response.id!!,
              response.key!!,
              response.keySize!!,
              response.transformation!!
            )
        }
    }

    private fun saveSymmetricKey(
        server: Server,
        asymmetricKeyId: Long,
        encryptedSymmetricKey: String,
        encryptedSymmetricKeyTransformation: String,
    ): SymmetricKeyModel {
        val request = SymmetricKeySaveRequest(
            encryptedKey = encryptedSymmetricKey,
            transformation = encryptedSymmetricKeyTransformation,
            asymmetricKeyId = asymmetricKeyId
        )

        val symmetricKeyResponse = encryptionApiClientProvider.getClient(server)
            .encryptionNoAuthControllerApi
            .saveSymmetricKey(request)
            .execute()
            .body()

        // A null body, id or transformation throws NullPointerException, which escapes
        // getAppSymmetricKey instead of triggering its retry.
        return SymmetricKeyModel(symmetricKeyResponse?.id!!, symmetricKeyResponse.transformation!!)
    }
}
