/*
 * Watches the non-deleted secret P2P chats and, for each one without stored keys, creates a keys
 * request on the server with a fresh DH key pair, then saves that request in KeysStore. invoke
 * loops while its coroutine is active. Each pass suspends until the chat-id flow yields ids that
 * are not covered by stored keys or by the two in-memory sets, then calls sendRequest for each of
 * them. Both sets are shared by invoke and sendRequest and are cleared only when invoke starts, so
 * a chat is attempted at most once per invoke call.
 */
package com.selvevik.data.messages.encryption.tracker

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.messages.encryption.KeysRequestSynchronization
import com.selvevik.data.messages.encryption.model.MessageEncryptionKeysRequestDto
import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.models.CreateSecretGroupKeyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Для P2P чатов в которых нет ключей и для которых нет запроса на ключи
 * в момент вызова данного класса генерируются новые DH ключи и создаётся запрос на получение
 * ключей от остальных пользователей.
 */
@InjectConstructor
internal class MessageEncryptionKeysRequestTracker(
    private val chatStateDao: ChatStateDao,
    private val secretGroupKeyRequestSpaceControllerApi: SecretGroupKeyRequestSpaceControllerApi,
    private val keysStore: KeysStore,
    private val encryptor: Encryptor,
    private val exceptionHandler: ExceptionHandler,
    private val keysRequestSynchronization: KeysRequestSynchronization
) {

    /**
     * Chats that already have a request, either found in the store or just created; a request that
     * throws never adds its chat here.
     */
    private val keysAlreadyRequestedForChatIds = mutableSetOf<Long>()
    /**
     * Chats attempted during the current invoke call. Each is added before sending, so a chat
     * whose request keeps failing is not picked again on the next pass.
     */
    private val keysAlreadyTrySendChatIds = mutableSetOf<Long>()

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        keysAlreadyTrySendChatIds.clear()
        keysAlreadyRequestedForChatIds.clear()
        while (isActive) {
            val chatsIdsWithoutKeys = chatStateDao.getNotDeletedChatIds(ChatStateDto.Type.SECRET_P2P)
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .map { allChatIds ->
                    val chatIdsWithKeys = keysStore.chatsIdsWithKeys.first().ids.map { it.chatId }.toSet()
                    // Example: chats {1,2,3}, keys for {1}, chat 2 already tried, gives {3}. An
                    // empty result is filtered out, so first() keeps waiting for the next
                    // emission.
                    allChatIds - chatIdsWithKeys - keysAlreadyRequestedForChatIds - keysAlreadyTrySendChatIds
                }
                .filter { it.isNotEmpty() }
                .first()

            chatsIdsWithoutKeys.forEach { chatId ->
                keysAlreadyTrySendChatIds.add(chatId)
                exceptionHandler.runSafe { sendRequest(chatId) }
            }
        }
    }

    private suspend fun sendRequest(chatId: Long) {
        val existsRequest = keysStore.getKeysRequest(chatId)
        if (existsRequest != null) {
            keysAlreadyRequestedForChatIds.add(chatId)
            return
        }

        val keys = encryptor.generateKeysDH()

        try {
            keysRequestSynchronization.requestStarted(chatId)
            val response = withContext(Dispatchers.IO) {
                secretGroupKeyRequestSpaceControllerApi.createRequest(
                    CreateSecretGroupKeyRequest(
                        groupId = chatId,
                        devicePubKey = keys.public,
                        version = 1
                    )
                )
            }
            keysStore.saveKeysRequest(
                chatId,
                request = MessageEncryptionKeysRequestDto(
                    requestId = response.keyRequestId,
                    devicePublicKey = keys.public,
                    devicePrivateKey = keys.private,
                    chatPublicKey = response.groupPubKey
                )
            )
        } finally {
            // Runs in finally, so requestFinished always follows requestStarted even when the API
            // call or the save throws.
            keysRequestSynchronization.requestFinished(chatId)
        }

        // Reached only after the request was both created and saved.
        keysAlreadyRequestedForChatIds.add(chatId)
    }
}
