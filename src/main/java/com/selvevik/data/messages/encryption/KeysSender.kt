/*
 * Answers an incoming keys request for a chat. It loads the chat's keys and serializes them as a
 * BaseEncryptionKey. It encrypts that JSON with a Diffie-Hellman pair made of the invitee's public
 * key and the chat's private key. It then approves the request on the server with the ciphertext
 * and Base64 metadata holding the nonce. Only after that call returns is the stored request
 * deleted.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.common.encodeToBase64
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.messages.encryption.mapper.toBek
import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.models.ApproveSecretGroupKeyRequest
import com.selvevik.network.api.models.BaseEncryptionKey
import com.selvevik.network.api.models.MessageEncryptedMetadata
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class KeysSender(
    private val keysStore: KeysStore,
    private val incomingKeysRequestDao: IncomingKeysRequestDao,
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    private val secretGroupKeyRequestSpaceControllerApi: SecretGroupKeyRequestSpaceControllerApi
) {
    suspend fun sendKeys(request: IncomingKeysRequestDto) = withContext(Dispatchers.Default) {
        // If no keys are stored for the chat, nothing is sent and the stored request stays in the
        // database.
        val chatEncryptionKeys = keysStore.getKeys(request.chatId) ?: return@withContext
        val bek = chatEncryptionKeys.toBek()
        val json = jsonModelParser.toJson(bek, BaseEncryptionKey::class.java)

        // A new nonce is made on every call, and the same value goes both to encryptDH and into
        // the metadata.
        val nonce = encryptor.generateNonceDH()
        val encryptionKey = DHKeysDto(
            public = request.inviteePublicKey,
            private = chatEncryptionKeys.chatPrivateKey
        )
        val encryptedKeys = encryptor.encryptDH(json, encryptionKey, nonce)

        val metadataJson = jsonModelParser.toJson(
            MessageEncryptedMetadata(nonce),
            MessageEncryptedMetadata::class.java
        )
        val metadata = metadataJson.encodeToBase64()

        val chatId = request.chatId
        val inviteeId = request.inviteeId
        val requestId = request.requestId

        // The network call runs on the IO dispatcher. If it throws, the delete below is skipped
        // and the exception leaves sendKeys.
        withContext(Dispatchers.IO) {
            secretGroupKeyRequestSpaceControllerApi.approveRequest(
                approveSecretGroupKeyRequest = ApproveSecretGroupKeyRequest(
                    groupId = chatId,
                    keyRequestId = requestId,
                    bek = encryptedKeys,
                    inviteeId = inviteeId,
                    metadata = metadata
                )
            )
        }

        // Removes only the request that matches both chatId and requestId.
        incomingKeysRequestDao.delete(chatId, requestId)
    }
}
