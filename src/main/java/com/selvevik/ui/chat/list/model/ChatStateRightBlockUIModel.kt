/*
 * Holds the values a chat row's right block is bound from. Dates and texts arrive as ready
 * strings, and the unread count as a Long, with separate flags for the unread mark, mentions and
 * pin.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * What the right block of a chat row draws: title, subtitle (typing, draft or last message), date,
 * send status and the unread, mention, pin and mute indicators.
 */
data class ChatStateRightBlockUIModel(
    val chat: ChatUIModel,
    val notificationsIsEnabled: Boolean,
    val lastMessage: LastMessage?,
    val draft: String?,
    val typingState: TypingState,
    val pinnedChat: Boolean,
    val unreadChat: Boolean,
    val numberOfUnreadMessagesInChat: Long,
    val hasMentions: Boolean,
    val isSecretChatWithoutAccess: Boolean,
    val hasTyping: Boolean,
    val subtitleImage: AvatarImage?,
    val textScale: TextScale,
) {

    /**
     * A row's last message is in one of four states: loaded, with its text, optional sender, date
     * string and optional send status; skipped, with text only; failed to load; or unable to load.
     */
    sealed interface LastMessage {

        data class Loaded(
            val text: String,
            val senderName: String?,
            val createdDate: String,
            val status: MessageState.Status?,
        ) : LastMessage

        data class Skipped(val text: String) : LastMessage

        object LoadingError : LastMessage

        object CanNotLoad : LastMessage
    }
}
