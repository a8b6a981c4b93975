/*
 * Decides whether the current user may edit a given user message. The id-based entry loads the
 * message once, takes the first emitted state of its chat, and hands both to the chat-and-message
 * overload. That overload first rejects any message that is unsent, forwarded or textless, or that
 * carries a contact, voice, poll or selected bot button. The remaining messages are judged by
 * sender and chat type. Comments are judged against the commented chat, fetched through the same
 * chat use case, and unsupported sender and chat pairs throw instead of returning false.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanEditMessageUseCase(
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
) {

    /**
     * Takes only the first emission of the chat flow, so the answer reflects the chat state at
     * call time and is not updated later.
     */
    suspend operator fun invoke(userMessageId: InternalMessageId): Boolean {
        val message = getUserMessageOnceUseCase(userMessageId)
        val chat = getChatUseCase(message.chatStateId).first()

        return invoke(chat, message)
    }

    suspend operator fun invoke(
        chat: Chat,
        message: UserMessage,
    ): Boolean {
        val isForward = message.forward != null
        val isEmpty = message.text == null
        val isSent = message.globalId != null
        val stillsEmpty = message.contact == null
        val squareMessage = message.voice != null
        val poll = message.poll != null
        val selectedBotButton = message.hasSelectedBotButton

        // Only sent, non-forwarded text messages without attachments can be edited
        if (isForward || isEmpty || !isSent || !stillsEmpty || squareMessage || poll || selectedBotButton) {
            return false
        }

        // The whens over sender and chat have no else branch, so adding a chat type or sender kind
        // forces a decision here at compile time.
        return when (val sender = message.sender) {
            is ChatItselfSender -> {
                if (chat is Comments) {
                    canEditMessageInComments(chat, sender)
                } else {
                    // error throws IllegalStateException, so a chat-itself sender outside Comments
                    // aborts the caller instead of yielding false.
                    error("Unsupported chat itself sender in ${chat::class.java.simpleName}")
                }
            }

            is UserSender -> {
                // Channel ignores who sent the message: any member with the admin or owner role
                // may edit it, while a subscriber gets false even for their own post.
                when (chat) {
                    is Channel -> canEditMessage(chat)
                    LoadingErrorChat -> false
                    is Group -> when {
                        !chat.asMember -> false
                        sender.user.isMe -> true
                        else -> false
                    }

                    is P2P -> sender.user.isMe
                    is Saved -> true
                    is Comments -> canEditMessageInCommentsAsUser(chat, sender.user)
                    is SecretP2P -> sender.user.isMe && chat.accessToMessages == SecretP2P.Access.GRANTED
                }
            }
        }
    }

    /**
     * Non-members are refused without querying the role; for members the first role emission
     * decides, with ADMIN and OWNER giving true and SUBSCRIBER false.
     */
    private suspend fun canEditMessage(channel: Channel): Boolean {
        return if (channel.asMember) {
            val role = getMyChannelRoleUseCase(channel.id).first()
            when (role) {
                ChannelMember.Role.SUBSCRIBER -> false
                ChannelMember.Role.ADMIN, ChannelMember.Role.OWNER -> true
            }
        } else {
            false
        }
    }

    private suspend fun canEditMessageInComments(
        chat: Comments,
        sender: ChatItselfSender,
    ): Boolean {
        // Rights come from the chat of the commented message, not from the Comments chat itself;
        // only a Channel with availableNewComments set then goes on to the role check.
        val commentedChat = getChatUseCase(chat.chatStateIdOfCommentedMessage).first()
        return when (commentedChat) {
            is Channel -> {
                if (commentedChat.availableNewComments) {
                    canEditMessage(commentedChat)
                } else {
                    false
                }
            }

            is Comments, is Group, is LoadingErrorChat, is P2P, is Saved, is SecretP2P -> {
                error("Unsupported chat itself sender in comments related to ${commentedChat::class.java.simpleName}")
            }
        }
    }

    private suspend fun canEditMessageInCommentsAsUser(
        chat: Comments,
        sender: User,
    ): Boolean {
        // Own comments are editable while the commented Channel or Group still has
        // availableNewComments; for example, my comment under a channel post whose comments are
        // closed returns false.
        val commentedChat = getChatUseCase(chat.chatStateIdOfCommentedMessage).first()
        return when (commentedChat) {
            is Channel -> {
                if (sender.isMe) {
                    commentedChat.availableNewComments
                } else {
                    false
                }
            }

            is Group -> {
                if (sender.isMe) {
                    commentedChat.availableNewComments
                } else {
                    false
                }

            }

            is Comments, is LoadingErrorChat, is P2P, is Saved, is SecretP2P -> {
                error("Unsupported chat type ${commentedChat::class.java.simpleName}")
            }
        }
    }
}
