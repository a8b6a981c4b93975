/*
 * A suspend contract for deleting a secret chat and for handling its deletion by a user.
 */
package com.selvevik.data.chats

interface SecretChatDeleter {
    suspend fun deleteSecretChat(chatStateId: Long, chatId: Long)
    suspend fun onSecretChatDeleted(chatId: Long, deletedByUserId: Long)
}
