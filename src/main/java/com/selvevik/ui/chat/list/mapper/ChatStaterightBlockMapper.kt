/*
 * Derives the right-hand block of a chat-list row from an already mapped row model plus the
 * current typing state, the last-message delivery status and the unread-marking permission. It
 * computes the secret-access and typing flags first, because the subtitle image depends on them.
 * It then converts the last message and assembles the block.
 */
package com.selvevik.ui.chat.list.mapper

import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.list.model.ChatStateRightBlockUIModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.chat.list.model.LastMessageUIModel

fun buildRightBlock(
    chatState: ChatStateUIModel,
    typingState: TypingState,
    lastMessageStatus: MessageState.Status?,
    canMakeUnreadEnabled: Boolean
): ChatStateRightBlockUIModel {
    // A secret chat counts as inaccessible for any access value other than GRANTED, and this flag
    // also suppresses the typing indicator.
    val secretChatAccessDenied = chatState.chat is ChatUIModel.SecretP2P
            && chatState.chat.accessToMessages != SecretP2P.Access.GRANTED


    // Shown for a loading error or a non-empty typing list, except in channels and unavailable chats
    val isTyping = !(chatState.chat is ChatUIModel.LoadingError
            || secretChatAccessDenied
            || (typingState !is TypingState.LoadingError
                && (typingState !is TypingState.Typing || typingState.users.isEmpty()))
            || chatState.chat is ChatUIModel.Channel)


    // Each last-message variant maps to its right-block counterpart. Only Loaded receives the
    // delivery status passed in by the caller, and a missing message stays null.
    val lastMessage = when (chatState.lastMessage) {
        is LastMessageUIModel.Loaded -> {
            ChatStateRightBlockUIModel.LastMessage.Loaded(
                text = chatState.lastMessage.text,
                senderName = chatState.lastMessage.senderName,
                createdDate = chatState.lastMessage.createdDate,
                status = lastMessageStatus
            )
        }
        is LastMessageUIModel.Skipped -> {
            ChatStateRightBlockUIModel.LastMessage.Skipped(
                text = chatState.lastMessage.text
            )
        }
        LastMessageUIModel.LoadingError -> {
            ChatStateRightBlockUIModel.LastMessage.LoadingError
        }
        LastMessageUIModel.CanNotLoad -> {
            ChatStateRightBlockUIModel.LastMessage.CanNotLoad
        }
        null -> {
            null
        }
    }

    // The sender image appears only for a loaded message when nobody is typing and no draft
    // exists. For example, a group with a Typing state of two users, or any chat with a draft,
    // yields null.
    val senderImage = if (isTyping || chatState.draft != null) {
        null
    } else {
        when (chatState.lastMessage) {
            LastMessageUIModel.CanNotLoad,
            LastMessageUIModel.LoadingError -> null
            is LastMessageUIModel.Loaded -> {
                chatState.lastMessage.senderImage
            }
            is LastMessageUIModel.Skipped -> null
            null -> null
        }
    }

    // When marking as unread is not allowed, the block never shows the unread flag, whatever the
    // row model holds.
    val unreadChat = if (!canMakeUnreadEnabled) {
        false
    } else {
        chatState.unreadChat
    }

    // The raw typing state is passed through alongside the derived hasTyping flag, and the chat
    // model and text scale come straight from the row model.
    return ChatStateRightBlockUIModel(
        chat = chatState.chat,
        notificationsIsEnabled = chatState.notificationsIsEnabled,
        lastMessage = lastMessage,
        draft = chatState.draft,
        typingState = typingState,
        pinnedChat = chatState.pinnedChat,
        unreadChat = unreadChat,
        numberOfUnreadMessagesInChat = chatState.numberOfUnreadMessagesInChat,
        hasMentions = chatState.hasMentions,
        isSecretChatWithoutAccess = secretChatAccessDenied,
        hasTyping = isTyping,
        subtitleImage = senderImage,
        textScale = chatState.textScale
    )
}
