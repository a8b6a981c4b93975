/*
 * Merges per-id maps into one ChatState per id, keeping the order of chatStatesIds, and relies on
 * compareWith and trackTypingState from the receiving ChatsPickerImpl. Returning null drops the
 * whole batch instead of a partial list.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.common.entity.ChatStateId

/**
 * Builds a [ChatState] for every id, or returns null as soon as one chat's parts are not
 * consistent with each other yet.
 */
@Suppress("ComplexMethod")
internal fun ChatsPickerImpl.combineChatStates(
    chatStatesIds: List<Long>,
    lastMessages: Map<Long, LastMessage>,
    chats: Map<Long, Chat>,
    otherParts: Map<Long, ChatsPickerImpl.OtherChatStateParts>,
    drafts: Map<Long, Draft>,
    hasCalls: Map<Long, HasCall>,
): List<ChatState>? {
    // Each id that passes both checks adds one state, so a duplicate id yields a duplicate state.
    val result = ArrayList<ChatState>(chatStatesIds.size)

    for (chatStateId in chatStatesIds) {
        val lastMessage = lastMessages[chatStateId]
        // getValue throws NoSuchElementException for a missing id, so otherParts, chats and
        // hasCalls must each hold every id.
        val otherParts = otherParts.getValue(chatStateId)
        val chat = chats.getValue(chatStateId)

        // A loaded message that compareWith rejects against otherParts.lastMessage makes the batch
        // inconsistent, unless the chat is a LoadingErrorChat.
        if (lastMessage is LastMessage.Loaded && (
                    !compareWith(
                        otherParts.lastMessage,
                        lastMessage.message
                    ) && chat !is LoadingErrorChat
                    )
        ) {
            return null
        }

        // CanNotLoad aborts only for a SecretP2P chat with GRANTED access; other chats keep it as
        // their last message.
        if (lastMessage is LastMessage.CanNotLoad) {
            if (
                chat is SecretP2P && chat.accessToMessages == SecretP2P.Access.GRANTED
            ) return null
        }

        val chatState = ChatState(
            id = ChatStateId(value = chatStateId),
            chat = chat,
            lastMessage = lastMessage,
            draft = drafts[chatStateId],
            typingState = trackTypingState(chatStateId),
            pinnedChat = otherParts.pinnedChat,
            unreadChat = otherParts.unreadChat,
            numberOfUnreadMessagesInChat = otherParts.numberOfUnreadMessagesInChat,
            lastUpdatedDateInMillis = otherParts.lastUpdatedDateInMillis,
            notificationsIsEnabled = otherParts.notificationsIsEnabled,
            hasCall = hasCalls.getValue(chatStateId),
            lastSeenMessage = otherParts.lastSeenMessage,
            lastMessageBeforeClearHistory = otherParts.lastMessageBeforeClearHistory,
            unreadMentionsGlobalMessagesIds = otherParts.unreadMentionsGlobalMessagesIds,
            pinnedMessagesStatus = otherParts.pinnedMessagesStatus,
            autoMessagesDeletionMode = otherParts.autoMessagesDeletionMode,
        )

        result.add(chatState)
    }

    // Empty chatStatesIds gives an empty list, not null.
    return result
}
