/*
 * Keeps a live map from each of the top chats to a preloaded window of its newest messages, and
 * hands that flow to a per-environment cache. trackTopChats picks up to ten chats by pin and
 * recency. trackChatLastMessages reads message ids ending at each chat's loaded last message from
 * the database, drops windows with gaps, and loads the messages. invoke combines the per-chat
 * flows, rebuilding them whenever the top set changes, and stays suspended while collecting.
 */
package com.selvevik.data.chat.messages.tracker

import com.selvevik.data.chat.messages.dto.LastMessagesDto
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dto.message.InternalMessageIdWithPositionDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessagePicker
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class LastMessagesTracker(
    private val environment: Environment,
    private val lastMessagesStateCache: LastMessagesStateCache,
    private val chatsPicker: ChatsPicker,
    private val messagePicker: MessagePicker,
    private val messagesDBSource: MessagesDBSource
) {

    private companion object {

        /**
         * Upper bound on how many chats get a preloaded window at once.
         */
        private const val MAX_TRACKING_CHATS = 10
        /**
         * Serves both as the preferred query size and as the size that counts as a full window in
         * existAllRangeOrEmpty.
         */
        private const val PRELOAD_MESSAGES_COUNT = 15

    }

    /**
     * Chats whose flow currently emits null are left out of the map, so a chat appears only once
     * its messages are ready.
     */
    suspend operator fun invoke(): Unit = lastMessagesStateCache
        .getOrPut(environment) {
            // transformLatest cancels the previous combine when the chat set changes, so chats
            // that leave the set stop being tracked.
            trackTopChats()
                .transformLatest { chatStateIds ->
                    emitAll(
                        combine(
                            chatStateIds.map { chatStateId ->
                                trackChatLastMessages(chatStateId).map { lastMessages -> chatStateId to lastMessages }
                            }
                        ) { pairs -> pairs.mapNotNull { (id, lastMessages) -> lastMessages?.let { id to it } }.toMap() }
                    )
                }
        }
        .collect()

    /**
     * Comments and loading-error chats are excluded, and P2P chats are kept only when they have a
     * last message or a clear-history marker. Sorting puts false before true and older before
     * newer, and reversed() flips that, so pinned chats come first, newest first.
     * distinctUntilChanged on the set ignores reorders that keep the same members.
     */
    private fun trackTopChats(): Flow<Set<ChatStateId>> = chatsPicker
        .pickTrackedChatsState()
        .map { chats ->
            chats
                .filter { chat ->
                    when (chat.chat) {
                        is Comments, LoadingErrorChat -> false
                        is P2P -> chat.lastMessage != null || chat.lastMessageBeforeClearHistory != null

                        is Channel, is Group, is Saved, is SecretP2P -> true

                    }
                }
                .sortedWith(compareBy({ chat -> chat.pinnedChat }, { chat -> chat.lastUpdatedDateInMillis }))
                .reversed()
                .take(MAX_TRACKING_CHATS)
                .map { chat -> chat.id }
                .toSet()
        }
        .distinctUntilChanged()

    /**
     * Starts with null and emits null whenever no complete window is available.
     */
    private fun trackChatLastMessages(chatStateId: ChatStateId): Flow<LastMessagesDto?> = chatsPicker
        .pickChatState(chatStateId)
        .map { chat -> (chat.lastMessage as? LastMessage.Loaded)?.message to chat.lastMessageBeforeClearHistory }
        .distinctUntilChanged()
        .transformLatest { (lastMessage, lastMessageBeforeClearHistory) ->
            if (lastMessage == null) {
                // No loaded last message means there is nothing to anchor the window on.
                emit(null)
                return@transformLatest
            }
            // Positions at or below the clear-history message are hidden. Cleared at 40 gives 41;
            // with no marker the minimum is 1.
            val minPossibleMessagePosition = (lastMessageBeforeClearHistory?.position ?: 0L) + 1L

            // Asks for up to fifteen ids at or below the last message, but not below the minimum.
            messagesDBSource
                .getFreshMessagesOlderIds(
                    chatStateId = chatStateId.value,
                    targetPosition = lastMessage.position,
                    preferLimit = PRELOAD_MESSAGES_COUNT,
                    minPossiblePosition = minPossibleMessagePosition
                )
                .map { messagesRange -> messagesRange.existAllRangeOrEmpty(minPossibleMessagePosition, lastMessage.position) }
                .distinctUntilChanged()
                .transformLatest { messagesRange ->
                    val internalMessageIds = messagesRange.messages.map { message -> InternalMessageId(message.internalId) }

                    // Also reached when existAllRangeOrEmpty rejected the range.
                    if (internalMessageIds.isEmpty()) {
                        emit(null)
                        return@transformLatest
                    }

                    // Each reload of the picked messages is re-wrapped with the same skipped
                    // positions and clear marker.
                    emitAll(messagePicker
                        .pick(internalMessageIds)
                        .map { preloadedMessages -> LastMessagesDto(preloadedMessages, messagesRange.skippedPositions, lastMessageBeforeClearHistory) })
                }
        }
        .onStart { emit(null) }
        .distinctUntilChanged()

    // Keeps the range only if it ends at the target position and covers every position in between.
    private fun MessageIdsRangeDto.existAllRangeOrEmpty(
        minPossibleMessagePosition: Long,
        targetMessagePosition: Long,
    ): MessageIdsRangeDto {
        if (messages.isEmpty()) {
            return MessageIdsRangeDto.Empty
        }
        // Skipped positions count as present, so they do not create gaps.
        val existPositions = (messages.map(InternalMessageIdWithPositionDto::position) + skippedPositions).toSet()
        val minPosition = existPositions.minOf { it }
        val maxPosition = existPositions.maxOf { it }

        // A window that stops short of the last message would show stale content.
        if (maxPosition != targetMessagePosition) {
            return MessageIdsRangeDto.Empty
        }
        // A short window must reach the minimum. For example, ten messages at 31 to 40 with a
        // minimum of 1 are rejected.
        if (messages.size < PRELOAD_MESSAGES_COUNT && minPosition > minPossibleMessagePosition) {
            return MessageIdsRangeDto.Empty
        }
        // Rejects holes. For example, {38, 40} differs from 38..40.
        if (existPositions != (minPosition..maxPosition).toSet()) {
            return MessageIdsRangeDto.Empty
        }
        return this
    }

}
