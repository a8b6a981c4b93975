/*
 * Keeps chat-state rows, the message rows tied to them and the in-memory message cache in step.
 * Each method writes the chat state and the matching message flags inside one Room transaction,
 * then applies the same flag change to cached messages chosen by a predicate. The cache is touched
 * only after the transaction returns, so a failing database write leaves the cache unchanged.
 */
package com.selvevik.data.db.environment.source.chatstate

import androidx.room.withTransaction
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.InternalMessageDao
import com.selvevik.data.db.environment.source.message.MessagesCache
import toothpick.InjectConstructor

@InjectConstructor
internal class ChatStateDBSourceImpl(
    private val environmentDB: EnvironmentDB,
    private val chatStateDao: ChatStateDao,
    private val messagesCache: MessagesCache,
    private val internalMessageDao: InternalMessageDao,
) : ChatStateDBSource {

    override suspend fun markNotJoined(chatId: Long) {
        // The transaction yields whatever id chatStateDao.markNotJoined returns; messages are
        // flagged as possibly outdated only when that id is non-null.
        val chatStateId = environmentDB.withTransaction {
            chatStateDao.markNotJoined(chatId).also {
                if (it != null) {
                    internalMessageDao.markMessagesCanBeOutdated(it)
                }
            }
        }

        // A null id skips the cache as well, so the cache follows the same branch as the database.
        if (chatStateId != null) {
            messagesCache.onUpdated(
                predicate = { message -> message.message.chatStateId == chatStateId },
                transform = { it.copy(message = it.message.copy(canBeOutdated = true)) }
            )
        }
    }

    /**
     * Without a chat id, every chat state and every stored message is marked, and the always-true
     * predicate updates every cached message.
     */
    override suspend fun markNotJoined() {
        environmentDB.withTransaction {
            chatStateDao.markNotJoinedAll()
            internalMessageDao.markMessagesCanBeOutdatedAll()
        }

        messagesCache.onUpdated(
            predicate = { true },
            transform = { it.copy(message = it.message.copy(canBeOutdated = true)) }
        )
    }

    override suspend fun updateDraft(chatStateId: Long, draftFormatting: List<MessageFormattingDto>, draftMessageText: String) {
        environmentDB.withTransaction {
            chatStateDao.updateDraft(chatStateId, draftFormatting, draftMessageText)
            internalMessageDao.updateCommentsHasDraft(chatStateId, true)
        }
        // The cache predicate picks messages by commentsChatStateId, the same key passed to
        // updateCommentsHasDraft.
        messagesCache.onUpdated(
            predicate = { message -> message.message.commentsChatStateId == chatStateId },
            transform = { it.copy(message = it.message.copy(commentsHasDraft = true)) }
        )
    }

    override suspend fun deleteDraft(chatStateId: Long) {
        environmentDB.withTransaction {
            chatStateDao.deleteDraft(chatStateId)
            internalMessageDao.updateCommentsHasDraft(chatStateId, false)
        }
        messagesCache.onUpdated(
            predicate = { message -> message.message.commentsChatStateId == chatStateId },
            transform = { it.copy(message = it.message.copy(commentsHasDraft = false)) }
        )
    }

    /**
     * Keyed by chat id, not chat state id, so the cache here matches on commentsChatId instead.
     */
    override suspend fun deleteDraftByChatId(chatId: Long) {
        environmentDB.withTransaction {
            chatStateDao.deleteDraftByChatId(chatId)
            internalMessageDao.updateCommentsHasDraftByCommentsChatId(chatId, false)
        }
        messagesCache.onUpdated(
            predicate = { message -> message.message.commentsChatId == chatId },
            transform = { it.copy(message = it.message.copy(commentsHasDraft = false)) }
        )
    }
}
