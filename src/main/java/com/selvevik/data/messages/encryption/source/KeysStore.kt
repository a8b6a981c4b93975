/*
 * Declares the storage contract for chat message encryption material: permanent keys looked up by
 * chat id, temporary keys looked up by a chat public key string, per-chat key requests, and a
 * per-chat flag marking incoming key requests as synced.
 */
package com.selvevik.data.messages.encryption.source

import com.selvevik.data.messages.encryption.model.ChatsWithKeysDto
import com.selvevik.data.messages.encryption.model.MessageEncryptionKeysRequestDto
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import kotlinx.coroutines.flow.Flow

internal interface KeysStore {
    val chatsIdsWithKeys: Flow<ChatsWithKeysDto>
    suspend fun getKeys(chatId: Long): MessagesEncryptionKeys?
    suspend fun saveKeys(chatId: Long, keys: MessagesEncryptionKeys)
    suspend fun removeKeys(chatId: Long)
    suspend fun getKeysRequest(chatId: Long): MessageEncryptionKeysRequestDto?
    suspend fun saveTempKeys(keys: MessagesEncryptionKeys)
    suspend fun removeTempKeys(chatPublicKey: String)
    suspend fun getTempKeys(chatPublicKey: String): MessagesEncryptionKeys?
    suspend fun saveKeysRequest(chatId: Long, request: MessageEncryptionKeysRequestDto)
    suspend fun removeAllKeysRequests()
    suspend fun removeAllKeys()
    suspend fun saveSyncedIncomingKeysRequest(chatId: Long)
    suspend fun isSyncedIncomingKeysRequest(chatId: Long): Boolean
    suspend fun resetSyncedIncomingKeysRequestState()
}
