/*
 * Builds the ChatState for one fixed chat state id out of per-id maps loaded separately, and asks
 * the given ChatsPickerImpl for the last-message comparison and the typing state. combine returns
 * either a full ChatState or null, and both null checks run before anything is built.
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

internal class TrackChatStateCombiner(
    private val chatStateId: Long,
    private val chatsPicker: ChatsPickerImpl,
) {
    suspend fun combine(
        lastMessages: Map<Long, LastMessage>,
        chats: Map<Long, Chat>,
        otherParts: Map<Long, ChatsPickerImpl.OtherChatStateParts>,
        drafts: Map<Long, Draft>,
        hasCalls: Map<Long, HasCall>
    ): ChatState? {
        // A missing id gives null only for lastMessages and drafts. otherParts, chats and hasCalls
        // are read with getValue, so each must hold the id or NoSuchElementException is thrown.
        val lastMessage = lastMessages[chatStateId]
        val otherPart = otherParts.getValue(chatStateId)
        val chat = chats.getValue(chatStateId)
        // Returns null while the parts are not yet consistent with each other
        if ((lastMessage is LastMessage.Loaded) && (!chatsPicker.compareWith(
                otherPart.lastMessage, lastMessage.message
            ) && (chat !is LoadingErrorChat))
        ) {
            // Reached only for a Loaded message that compareWith rejects against
            // otherPart.lastMessage. A LoadingErrorChat never gets here, so it still gets a
            // ChatState on a mismatch.
            return null
        } else if ((lastMessage is LastMessage.CanNotLoad) && (chat is SecretP2P) && (chat.accessToMessages == SecretP2P.Access.GRANTED)) {
            return null
        } else {
            return ChatState(
                ChatStateId(chatStateId),
                chat,
                lastMessage,
                drafts[chatStateId],
                chatsPicker.trackTypingState(chatStateId),
                otherPart.pinnedChat,
                otherPart.unreadChat,
                otherPart.numberOfUnreadMessagesInChat,
                otherPart.lastUpdatedDateInMillis,
                otherPart.notificationsIsEnabled,
                hasCalls.getValue(chatStateId),
                otherPart.lastSeenMessage,
                otherPart.lastMessageBeforeClearHistory,
                otherPart.unreadMentionsGlobalMessagesIds,
                otherPart.pinnedMessagesStatus,
                otherPart.autoMessagesDeletionMode
            )
        }
    }
}
