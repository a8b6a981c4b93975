/*
 * Applies pin, unpin and read-pin events to the local database and keeps each chat's pin summary
 * in step with them. For pin and unpin events, the pin rows are changed and the chat's pin count
 * and latest pin id are re-read from the DAO inside one Room transaction. The full-list method
 * builds the summary from the incoming list instead.
 */
package com.soltetix.data.sse.processing

import androidx.room.withTransaction
import com.soltetix.data.sse.processing.mapper.toPinMessageDb
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dto.pin.PinMessageDto
import com.selvevik.network.api.models.PinMessageEntity
import com.selvevik.network.api.models.PusherMessagePinPayload
import com.selvevik.network.api.models.PusherMessageUnpinPayload
import com.selvevik.network.api.models.PusherReadPinnedMessagePayload
import com.selvevik.network.isLoadingError
import toothpick.InjectConstructor

@InjectConstructor
class PinnedMessagesEventsProcessor(
    private val pinMessageDao: PinMessageDao,
    private val exceptionHandler: ExceptionHandler,
    private val environmentDB: EnvironmentDB,
    private val chatStateDao: ChatStateDao
) {

    suspend fun process(payload: PusherReadPinnedMessagePayload) {
        // Only the last seen pin marker changes here; the pin rows and the pinned count stay as
        // they are.
        chatStateDao.updateLastSeenMessagePin(payload.groupId, payload.pinId)
    }

    suspend fun process(payload: PusherMessagePinPayload) {
        // An empty map ends the call before any transaction, so the chat state is not
        // recalculated.
        if (payload.pinIdToMessageMap.isEmpty()) return

        val chatId = payload.groupId
        val pinMessageDb = payload.pinIdToMessageMap.map { pinInfo ->
            PinMessageDto(
                pinId = pinInfo.key.toLong(),
                serverMessageId = pinInfo.value.id,
                chatId = chatId,
                userId = payload.userId
            )
        }

        // The save and both reads share one transaction, so the count and latest pin match the
        // rows just written.
        environmentDB.withTransaction {
            pinMessageDao.save(pinMessageDb)
            // The count comes from the database rather than the payload, so pins saved earlier are
            // included.
            val pinnedMessagesCount = pinMessageDao.countPinnedMessagesByChatId(chatId).toInt()
            val latestPinId = pinMessageDao.getLastPinByChatId(chatId)
            chatStateDao.updateLastMessagePin(
                chatId,
                pinnedMessagesCount,
                latestPinId
            )
        }
    }

    suspend fun process(payload: PusherMessageUnpinPayload) {
        if (payload.messages.isEmpty()) return

        val chatId = payload.groupId
        environmentDB.withTransaction {
            // Pins are deleted by pin id only, and the summary is then re-read from what remains
            // for the chat.
            pinMessageDao.deletePins(payload.messages.map { it.pinId })
            val pinnedMessagesCount = pinMessageDao.countPinnedMessagesByChatId(chatId).toInt()
            val latestPinId = pinMessageDao.getLastPinByChatId(chatId)

            chatStateDao.updateLastMessagePin(
                chatId,
                pinnedMessagesCount,
                latestPinId
            )
        }
    }

    suspend fun processAllChatPinnedMessages(
        pinnedMessages: List<PinMessageEntity>
    ) {
        val pinnedMessagesDb = pinnedMessages.mapNotNull {
            val pin = try {
                it.toPinMessageDb(it.userId)
            } catch (ex: Throwable) {
                // A loading error is reported and that pin is skipped. Any other error is
                // rethrown, which aborts the whole batch before anything is written.
                if (ex.isLoadingError()) {
                    exceptionHandler.handleException(ex)
                    null
                } else {
                    throw ex
                }
            }
            pin
        }

        environmentDB.withTransaction {
            pinMessageDao.saveAllPinnedMessagesForChats(pinnedMessagesDb)
            // Only chats that have at least one mapped pin get their state updated.
            pinnedMessagesDb.groupBy { it.chatId }
                .forEach { (chatId, pins) ->
                    // A message pinned more than once is counted only once
                    val pinnedMessagesIds = HashSet<Long>()
                    // HashSet.add returns false for a repeat, so the filter keeps the first pin of
                    // each message. For example, message ids 5, 5 and 7 give a count of 2.
                    val pinsWithoutDuplications = pins.filter { pin ->
                        pinnedMessagesIds.add(pin.serverMessageId)
                    }
                    val count = pinsWithoutDuplications.size
                    // The latest pin id is taken over all pins, duplicates included.
                    val latestPinId = pins.maxByOrNull { it.pinId }?.pinId
                    chatStateDao.updateLastMessagePin(
                        chatId,
                        count,
                        latestPinId
                    )
                }
        }
    }
}
