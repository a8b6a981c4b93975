package com.selvevik.data.clear.chat.history

import androidx.room.withTransaction
import com.selvevik.common.exception.GroupHistoryEmptyException
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dto.ClearHistoryDto
import com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ChatHistoryCleanerImpl(
    val groupControllerApi: GroupSpaceControllerApi,
    val chatStateDao: ChatStateDao,
    val pinMessageDao: PinMessageDao,
    private val unreadMessagesManager: UnreadMessagesManager,
    private val environmentDB: EnvironmentDB,
) : ChatHistoryCleaner {

    override suspend fun clearHistory(chatId: Long, onlyForMe: Boolean) {
        // The server call and the database work both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                with(groupControllerApi) {
                    val request = GroupRequest(chatId)
                    // Both server calls map to the same DTO: historyStart for a personal clear,
                    // initialMessage for a clear for everyone.
                    if (onlyForMe) {
                        clearMyHistory(request).run {
                            GlobalMessageIdWithPositionDto(
                                messageIdInChat = historyStartId,
                                position = historyStartPosition
                            )
                        }
                    } else {
                        clearHistory(request).run {
                            GlobalMessageIdWithPositionDto(
                                messageIdInChat = initialMessageId,
                                position = initialMessagePosition
                            )
                        }
                    }
                }.run {
                    // Skipped when the server throws GroupHistoryEmptyException, so local state
                    // stays unchanged.
                    historyCleared(
                        chatId = chatId,
                        clearHistory = ClearHistoryDto(
                            lastMessageBeforeClearHistory = this,
                            onlyForMe = onlyForMe
                        )
                    )
                }
            } catch (exception: GroupHistoryEmptyException) {
                // History is already empty, nothing to clear
            }
        }
    }

    override suspend fun historyCleared(chatId: Long, clearHistory: ClearHistoryDto) {
        // The unread manager is always updated, even for a personal clear; pins are pruned only
        // when it accepts the change and the clear applies to everyone.
        if (unreadMessagesManager.onNewLastMessageBeforeClearChat(chatId, clearHistory)
            && !clearHistory.onlyForMe
        ) {
            // One transaction, so the chat state never sees a pin count from before the deletion.
            environmentDB.withTransaction {
                pinMessageDao.deleteOlderPinnedMessagesIncludingId(
                    chatId = chatId,
                    serverMessageId = clearHistory.lastMessageBeforeClearHistory.messageIdInChat
                )
                // Count and last pin are read after the deletion, so they reflect the pruned pins.
                chatStateDao.updateLastMessagePin(
                    chatId,
                    pinMessageDao.countPinnedMessagesByChatId(chatId),
                    pinMessageDao.getLastPinByChatId(chatId)
                )
            }
        }
    }
}
