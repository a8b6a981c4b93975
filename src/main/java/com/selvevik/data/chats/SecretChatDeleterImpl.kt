/*
 * Deletes secret chats in one of two ways: the user starts it, or a deletion reported from
 * elsewhere is applied. The user-started path first asks the server to delete the group, so if
 * that call throws, no local cleanup happens. Both paths then share one local cleanup: the chat
 * state is marked deleted and its messages are cleared, the chat's encryption keys are removed,
 * and a deletion event is emitted.
 */
package com.selvevik.data.chats

import androidx.room.withTransaction
import com.selvevik.data.chats.source.SecretChatEventSource
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatDeleterImpl(
    private val environment: Environment,
    private val chatStateDao: ChatStateDao,
    private val messagesDBSource: MessagesDBSource,
    private val groupControllerApi: GroupSpaceControllerApi,
    private val environmentDB: EnvironmentDB,
    private val messageEncryptor: MessageEncryptor,
    private val secretChatEventSource: SecretChatEventSource
) : SecretChatDeleter {

    override suspend fun deleteSecretChat(chatStateId: Long, chatId: Long) {
        withContext(Dispatchers.IO) {
            groupControllerApi.deleteGroup(GroupRequest(chatId))
        }
        // The current account is recorded as the deleter because this path is started by the local
        // user.
        val deletedByUserId = environment.accountId.value
        onSecretChatDeleted(chatStateId, chatId, deletedByUserId)
    }

    override suspend fun onSecretChatDeleted(chatId: Long, deletedByUserId: Long) {
        // If no chat state is stored for this chat, the method returns without cleaning up or
        // emitting anything.
        val chatStateId = chatStateDao.getChatStateIdByChatId(chatId = chatId) ?: return
        onSecretChatDeleted(chatStateId, chatId, deletedByUserId)
    }

    private suspend fun onSecretChatDeleted(chatStateId: Long, chatId: Long, deletedByUserId: Long) {
        // Marking the chat deleted and clearing its messages commit or roll back together. Key
        // removal and the event run only after the commit succeeds.
        environmentDB.withTransaction {
            chatStateDao.markDeleted(chatId, deletedByUserId)
            messagesDBSource.cleanMessages(chatStateId, chatId)
        }
        messageEncryptor.removeKeys(chatId)
        secretChatEventSource.onSecretChatDeleted(UnknownChatId(chatId))
    }
}
