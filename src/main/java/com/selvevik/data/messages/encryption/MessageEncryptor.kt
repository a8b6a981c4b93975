/*
 * Declares the per-chat message encryption contract: creating key pairs and binding them to a
 * chat, encrypting and decrypting by chat id, removing and hashing keys, and taking in keys
 * delivered through a push payload. It also exposes a Flow of the chats that hold keys, and hooks
 * for cold start and cleanup.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.data.messages.encryption.model.ChatPublicKeyDto
import com.selvevik.network.api.models.MessageEncrypted
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import kotlinx.coroutines.flow.Flow

interface MessageEncryptor {
	
	fun getChatsIdsWithKeys(): Flow<Set<ChatIdWithKeysDto>>
	
	suspend fun generateNewKeys(): ChatPublicKeyDto
	
	suspend fun bindChatWithKeys(chatId: Long, chatPublicKey: String)
	
	suspend fun encrypt(chatId: Long, content: String): MessageEncrypted
	
	suspend fun decrypt(chatId: Long, encryptedMessage: MessageEncrypted): String
	
	suspend fun removeKeys(chatId: Long)
	
	suspend fun onMessageEncryptionKeysReceived(payload: PusherSecretGroupKeyRequestMeApprovePayload)
	
	suspend fun getKeysHash(chatId: Long): String
	
	suspend fun onColdStart()
	
	suspend fun onClean(withKeysClean: Boolean)
	
	suspend fun canNotDecryptMessage(chatId: Long): Boolean
}
