/*
 * Keeps pinned chat messages in step between the local Room database and the message-space server
 * API. Pinning only sends a server request, and only for messages that have no local pin yet.
 * Unpinning first deletes the local pin and refreshes the chat-state pin cache in one transaction,
 * then tells the server. Reading pins resolves the chat id, watches that chat's pin rows, loads
 * any pinned messages missing from the local store, and joins pins with user messages. Confirming
 * a read pin goes to the server first and is then recorded locally, but only when it is newer than
 * the last seen pin.
 */
package com.selvevik.data.chat.messages

import androidx.room.withTransaction
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.PinMessageRequest
import com.selvevik.network.api.models.ReadPinnedMessageRequest
import com.selvevik.network.api.models.UnpinMessageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

/**
 * Holds no state of its own beyond the injected sources, so all pin state lives in the DAOs and on
 * the server.
 */
@InjectConstructor
internal class PinnedMessagesRepositoryImpl(

    private val messagePicker: MessagePicker,
    private val chatsPicker: ChatsPicker,

    private val messageDao: MessageDao,
    private val messagesControllerApi: MessageSpaceControllerApi,
    private val pinMessageDao: PinMessageDao,

    private val messagesLoader: MessageLoader,

    private val chatStateDao: ChatStateDao,
    private val environmentDB: EnvironmentDB,

    private val messagesDBSource: MessagesDBSource
) : PinnedMessagesRepository {

    override suspend fun pinMessages(
        chatStateId: ChatStateId,
        messages: Set<InternalMessageId>
    ) {
        // Internal ids are mapped to global ids, and each one is then checked against the local
        // pin table. Only the server is told here; this method writes no local pin row.
        var ids = messagesDBSource.getGlobalIds(messages.map { it.value })

        // Filter messages that already pinned
        ids = ids.filter { !pinMessageDao.contains(it) }
        // An empty input set, or one where every message is already pinned, returns without any
        // network call.
        if (ids.isEmpty()) return

        val chatId = chatsPicker.pickChatId(chatStateId)
        withContext(Dispatchers.IO) {
            messagesControllerApi.pinMessage(PinMessageRequest(chatId.value, ids))
        }
    }

    override suspend fun unpinMessage(
        chatStateId: ChatStateId,
        pinId: PinId
    ) {
        // An unknown pin id returns quietly, with no local change and no server request.
        val pinDto = pinMessageDao.getPin(pinId.value) ?: return

        // The delete and the recount share one transaction, so the chat-state cache never mixes a
        // count and a last pin taken from different states. For example, with three pins, deleting
        // one stores a count of 2 and the latest remaining pin as the DAO returns it.
        environmentDB.withTransaction {
            pinMessageDao.deletePin(pinId.value)

            // Update pinned messages cache in [chatStateDao]
            val pinsCount = pinMessageDao.countPinnedMessagesByChatId(pinDto.chatId)
            val lastPin = pinMessageDao.getLastPinByChatId(pinDto.chatId)
            chatStateDao.updateLastMessagePin(pinDto.chatId, pinsCount, lastPin)
        }

        // The request uses fields of the DTO read before the deletion. It runs after the local
        // commit, so a failing request still leaves the pin removed locally.
        withContext(Dispatchers.IO) {
            messagesControllerApi.unpinMessage(
                unpinMessageRequest = UnpinMessageRequest(
                    pinDto.chatId,
                    pinDto.serverMessageId,
                    pinDto.pinId
                )
            )
        }
    }

    override suspend fun getMessagePinnedState(messageId: GlobalMessageId): MessagePinnedState {
        // Only the first returned row is used, so if a message has several pins, the DAO's order
        // decides which pin and user are reported.
        val pins = pinMessageDao.getMessagePinsOnce(messageId.chatId, messageId.messageIdInChat)
        return if (pins.isEmpty()) MessagePinnedState.NoPinned
        else pins.first().let {
            MessagePinnedState.Pinned(PinId(it.pinId), UserId(it.userId))
        }
    }

    override fun getPinnedMessages(chatStateId: ChatStateId): Flow<List<PinnedMessage>> {
        // The chat id lookup runs once, when the flow is collected. transformLatest then switches
        // to that chat's live pin rows.
        return suspend { chatsPicker.pickChatId(chatStateId) }
            .asFlow()
            .transformLatest { chatId ->
                emitAll(pinMessageDao.getChatPins(chatId.value))
            }
            .map { pinnedMessages ->
                pinnedMessages.distinctBy {
                    // Rows with the same server message id are collapsed, keeping the first one.
                    // distinctUntilChanged then keeps an unchanged pin list from repeating the
                    // lookup and loading below.
                    it.serverMessageId
                }
            }.distinctUntilChanged()
            .transformLatest { pins ->
                emitAll(
                    if (pins.isEmpty()) flowOf(emptyList())
                    else {
                        // For example, suppose the pins refer to server ids 10, 11 and 12, and the
                        // store holds 10 and 12. Then only 11 is loaded. The internal ids for 10
                        // and 12 are merged with the loaded ids and watched together.
                        val serverIds = pins.map { it.serverMessageId }

                        val existedMessages = messageDao.getMessagesIdsByGlobalIdsAndChatStateId(
                            chatStateId.value, serverIds
                        )
                        val existedServerIds = existedMessages.map {
                            it.globalId.messageInChatId
                        }
                        // Find all not loaded messages for this chat
                        val missingMessages = serverIds - existedServerIds

                        // Load missing messages
                        val loadedIds = messagesLoader.loadMessage(
                            chatId = UnknownChatId(pins.first().chatId),
                            chatStateId = chatStateId,
                            globalMessageIds = missingMessages
                        )

                        // Merge already existed and loaded messages
                        // Take correct pins
                        (existedMessages.map { InternalMessageId(it.internalId) } + loadedIds)
                            .let { messageIds ->
                                messagePicker.pick(messageIds)
                                    .map { messages ->
                                        messages.filterIsInstance<UserMessage>()
                                    }
                                    .distinctUntilChanged()
                                    .map { messages ->
                                        pins.mapNotNull { pin ->
                                            messages.firstOrNull { message ->
                                                message.globalId?.messageIdInChat ==
                                                        pin.serverMessageId
                                            }?.let { message ->
                                                PinnedMessage(
                                                    message,
                                                    MessagePinnedState.Pinned(
                                                        PinId(pin.pinId), UserId(pin.userId)
                                                    )
                                                )
                                            }
                                        }
                                    }
                            }
                    }
                )
            }.distinctUntilChanged()
    }

    override suspend fun confirmReadPin(
        chatStateId: ChatStateId,
        newReadPinId: PinId
    ) {
        val lastMessagePinId = chatsPicker.pickLastSeenMessagePinId(chatStateId)

        // Confirm only if [newReadPinId] is bigger than the last seen pin
        if (newReadPinId.value <= lastMessagePinId) return

        val chatId = chatsPicker.pickChatId(chatStateId)
        withContext(Dispatchers.IO) {
            messagesControllerApi.readPinnedMessage(
                ReadPinnedMessageRequest(
                    groupId = chatId.value,
                    pinId = newReadPinId.value
                )
            )
        }
        // This is written only after the server call returns. If that call throws, the last seen
        // pin stays as it was, so a later call tries again.
        chatStateDao.updateLastSeenMessagePin(chatId.value, newReadPinId.value)
    }
}
