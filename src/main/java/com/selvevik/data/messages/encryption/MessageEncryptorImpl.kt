/*
 * Encrypts and decrypts chat messages with per-chat symmetric XSalsa20 keys held in a KeysStore,
 * and manages how those keys are created, bound, received and removed. A new key set is first
 * saved as temporary, looked up by a fresh DH public key, and bindChatWithKeys later moves it
 * under a chat id. Keys can also arrive as a DH-encrypted payload, which is accepted only if it
 * matches a stored keys request for that group. On encryption a random key index and a base64 JSON
 * nonce are written into the message's encryption info, and decryption reads both back. The clean
 * and cold-start hooks drop pending keys requests and reset the synced incoming request state.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.common.decodeFromBase64
import com.selvevik.data.common.encodeToBase64
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.messages.encryption.mapper.toMessageEncryptionKeys
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.data.messages.encryption.model.ChatPublicKeyDto
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.network.api.models.BaseEncryptionKey
import com.selvevik.network.api.models.MessageEncrypted
import com.selvevik.network.api.models.MessageEncryptedMetadata
import com.selvevik.network.api.models.MessageEncryptionInfo
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import com.selvevik.network.utils.JsonModelParser

import kotlin.random.Random
import kotlin.random.nextInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
internal class MessageEncryptorImpl(
    private val encryptor: Encryptor,
    private val jsonModelParser: JsonModelParser,
    private val keysStore: KeysStore,
    private val keysRequestSynchronization: KeysRequestSynchronization,
) : MessageEncryptor {

    private companion object {
        /**
         * Algorithm label stored with every key set made by generateNewKeys.
         */
        const val MESSAGES_ENCRYPTION_ALGORITHM = "XSalsa20"
        /**
         * Each new set holds this many symmetric keys, so its indices run from 0 to 99.
         */
        const val MESSAGES_ENCRYPTION_NEW_KEYS_COUNT = 100
    }

    // region Get/Update

    override fun getChatsIdsWithKeys(): Flow<Set<ChatIdWithKeysDto>> {
        return keysStore.chatsIdsWithKeys.map { it.ids }
    }

    override suspend fun canNotDecryptMessage(chatId: Long): Boolean {
        // Reads only the current snapshot of the flow, not later updates.
        val ids = getChatsIdsWithKeys().first()
        return ids.canNotDecryptMessage(chatId)
    }

    // endregion

    // region Encrypt/Decrypt

    override suspend fun decrypt(chatId: Long, encryptedMessage: MessageEncrypted): String {
        // Throws if no keys are stored for the chat, so callers need keys to be present first.
        val keys = keysStore.getKeys(chatId)!!

        // error throws IllegalStateException, so a message encrypted with another key version is
        // never decrypted.
        if (encryptedMessage.version != keys.encryptionVersion) error(
            "Encryption versions don't match. " +
                    "In message version = ${encryptedMessage.version}. " +
                    "In keys version ${keys.encryptionVersion}"
        )

        // Only the first encryption entry is read, and an empty list throws
        // NoSuchElementException.
        val encryptionInfo = encryptedMessage.encryption.first()

        // Only symmetric keys (type 0) are supported
        if (encryptionInfo.keyType != 0L)
            error("Unsupported key type ${encryptionInfo.keyType}")

        // The index stored by encrypt selects the same key here, and an index outside the list
        // throws.
        val key: String = keys.keys[encryptionInfo.key.toInt()]
        val nonce = extraNonceFromMetadata(encryptionInfo.metadata)

        return encryptor.decryptSymmetricXSalsa20(
            cipherText = encryptedMessage.content,
            key = key,
            nonce = nonce,
        )
    }

    override suspend fun encrypt(chatId: Long, content: String): MessageEncrypted {
        val keys = keysStore.getKeys(chatId)!!
        // The range is inclusive at both ends, so a fresh set gives 0..99.
        val keyRange = keys.firstKeyIndex..keys.lastKeyIndex

        // Picks uniformly within the inclusive range, so with indices 0..99 any of the 100 keys
        // can be chosen. An empty range throws IllegalArgumentException.
        val keyIndex = Random.nextInt(keyRange)
        val key = keys.keys[keyIndex]
        // A new nonce is made for every message and kept in its metadata, so decrypt can recover
        // it.
        val nonce = encryptor.generateNonceXSalsa20()
        val encryptedContent = encryptor.encryptSymmetricXSalsa20(
            originalText = content,
            key = key,
            nonce = nonce,
        )

        val metadata = MessageEncryptedMetadata(
            nonce = nonce,
        )

        // JSON and then base64 is the exact reverse of the steps in extraNonceFromMetadata.
        val messageEncryptedMetadataJson = jsonModelParser.toJson(metadata, MessageEncryptedMetadata::class.java)
        val messageEncryptedMetadataJsonBase64 = messageEncryptedMetadataJson.encodeToBase64()

        // keyType 0 is the only type that decrypt accepts.
        return MessageEncrypted(
            content = encryptedContent,
            encryption = listOf(
                MessageEncryptionInfo(
                    keyType = 0L,
                    key = keyIndex.toLong(),
                    metadata = messageEncryptedMetadataJsonBase64,
                )
            ),
            version = keys.encryptionVersion,
        )
    }

    // endregion

    // region Create/Bind

    override suspend fun generateNewKeys(): ChatPublicKeyDto {
        val newPair = encryptor.generateKeysDH()
        val newSymmetricKeys = List(MESSAGES_ENCRYPTION_NEW_KEYS_COUNT) {
            encryptor.generateKeyXSalsa20()
        }
        // Version 1 is fixed, the same version that received keys must have.
        val messagesKeys = MessagesEncryptionKeys(
            encryptionVersion = 1L,
            algorithm = MESSAGES_ENCRYPTION_ALGORITHM,
            keys = newSymmetricKeys,
            firstKeyIndex = 0,
            lastKeyIndex = newSymmetricKeys.lastIndex,
            chatPublicKey = newPair.public,
            chatPrivateKey = newPair.private,
        )
        // These keys stay temporary until bindChatWithKeys finds them by this public key.
        keysStore.saveTempKeys(messagesKeys)
        return ChatPublicKeyDto(newPair.public)
    }

    override suspend fun bindChatWithKeys(chatId: Long, chatPublicKey: String) {
        // An unknown public key makes the call return without any change.
        val messageKeys = keysStore.getTempKeys(chatPublicKey) ?: return

        // These calls have to be sequential
        keysStore.saveSyncedIncomingKeysRequest(chatId)
        // Saving under the chat id before the temporary copy is removed keeps the keys stored in
        // at least one place at every step.
        keysStore.saveKeys(chatId, messageKeys)
        keysStore.removeTempKeys(chatPublicKey)
    }

    // endregion

    // region Remove

    override suspend fun removeKeys(chatId: Long) {
        keysStore.removeKeys(chatId)
    }

    // endregion

    // region Sync/Clean/Cold start

    override suspend fun onClean(withKeysClean: Boolean) {
        // With false, the keys are kept, but requests and sync state are still cleared.
        if (withKeysClean) {
            keysStore.removeAllKeys()
        }
        keysStore.removeAllKeysRequests()
        keysStore.resetSyncedIncomingKeysRequestState()
    }

    override suspend fun onColdStart() {
        keysStore.removeAllKeysRequests()
        keysStore.resetSyncedIncomingKeysRequestState()
    }

    // endregion

    override suspend fun onMessageEncryptionKeysReceived(payload: PusherSecretGroupKeyRequestMeApprovePayload) {
        // Waits for any request in progress for this group before the stored request is read.
        keysRequestSynchronization.waitRequestFinished(payload.groupId)
        val keysRequest = keysStore.getKeysRequest(payload.groupId) ?: return
        // A payload for a different request id is ignored.
        if (keysRequest.requestId != payload.keyRequestId) return

        val nonce = extraNonceFromMetadata(payload.metadata)
        // Uses the chat public key and device private key kept in the matching request.
        val encryptionKeysDecrypted = encryptor.decryptDH(
            encrypted = payload.bek,
            keys = DHKeysDto(
                keysRequest.chatPublicKey,
                keysRequest.devicePrivateKey,
            ),
            nonce = nonce,
        )

        val baseKey = jsonModelParser.parse(encryptionKeysDecrypted, BaseEncryptionKey::class.java)
        // Any other version returns without saving keys.
        if (baseKey.version != 1L) {
            // support only version 1
            return
        }

        val messagesEncryptionKeys = baseKey.toMessageEncryptionKeys()

        keysStore.saveKeys(payload.groupId, messagesEncryptionKeys)
    }

    override suspend fun getKeysHash(chatId: Long): String {
        // Throws if the chat has no stored keys.
        val keys = keysStore.getKeys(chatId)!!
        return encryptor.generateDHKeysHash(
            keys = DHKeysDto(
                keys.chatPublicKey,
                keys.chatPrivateKey,
            ),
        )
    }

    /**
     * requireNotNull throws IllegalArgumentException on null metadata, and the final !! throws if
     * the parsed JSON has no nonce.
     */
    private suspend fun extraNonceFromMetadata(metadata: String?): String {
        val metadataBase64 = requireNotNull(metadata)
        val metadataJson = metadataBase64.decodeFromBase64()
        val nonce = jsonModelParser.parse(metadataJson, MessageEncryptedMetadata::class.java).nonce
        return nonce!!
    }

}
