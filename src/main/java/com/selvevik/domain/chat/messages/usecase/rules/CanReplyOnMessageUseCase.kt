/*
 * Decides whether the user may reply to a given message, choosing by the chat's subtype among
 * overloads of invoke that each hold one rule. The suspend entry point first rejects messages
 * without a globalId. For a channel it takes the first role emitted for that channel. For a
 * comments thread it loads the chat that holds the commented message and applies that chat's rule.
 * The other overloads are plain checks that callers can use directly without a message.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember.Role
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class CanReplyOnMessageUseCase(
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val getChatUseCase: GetChatUseCase
) {

    suspend operator fun invoke(
        chat: Chat,
        message: UserMessage
    ): Boolean {
        // The elvis returns false before any lookup, so a message with no globalId can never be
        // replied to in any chat type.
        message.globalId ?: return false
        return when (chat) {
            is P2P -> invoke(chat)
            is Group -> invoke(chat)
            is Channel -> {
                // Non-members get false without a role lookup. For members, only the first emitted
                // role counts, so later role changes are not observed here.
                if (chat.asMember) {
                    invoke(getMyChannelRoleUseCase(chat.id).first())
                } else {
                    false
                }
            }
            is Saved -> invoke(chat)
            is SecretP2P -> invoke(chat)
            is Comments -> canReplyOnMessageInComments(chat)
            LoadingErrorChat -> false
        }
    }

    /**
     * The thread's permission comes from the chat of the commented message, read once via first().
     * Only Group and Channel are handled. Every other type makes error throw
     * IllegalStateException, so callers get an exception rather than false.
     */
    private suspend fun canReplyOnMessageInComments(chat: Comments): Boolean {
        return when (val chatOfCommentedMessage = getChatUseCase(chat.chatStateIdOfCommentedMessage).first()) {
            is Group -> invoke(
                chat = chat,
                group = chatOfCommentedMessage
            )
            is Channel -> invoke(
                chat = chat,
                channel = chatOfCommentedMessage
            )
            is P2P,
            is Saved,
            is Comments,
            is SecretP2P,
            LoadingErrorChat -> error("Unsupported chat type")
        }
    }

    operator fun invoke(chat: P2P): Boolean = true

    operator fun invoke(chat: Group): Boolean = chat.asMember

    /**
     * Only OWNER and ADMIN may reply in a channel, and SUBSCRIBER may not. Because the when is
     * exhaustive, adding a role forces a decision here.
     */
    operator fun invoke(channelRole: Role): Boolean {
        return when (channelRole) {
            Role.SUBSCRIBER -> false
            Role.OWNER,
            Role.ADMIN -> true
        }
    }

    operator fun invoke(chat: Saved): Boolean = true

    /**
     * A secret chat allows replies only while message access is GRANTED. Any other access state
     * yields false.
     */
    operator fun invoke(chat: SecretP2P): Boolean = chat.accessToMessages == SecretP2P.Access.GRANTED

    /**
     * The Comments argument only selects this overload. The answer depends solely on the channel's
     * availableNewComments flag.
     */
    operator fun invoke(chat: Comments, channel: Channel): Boolean {
        return channel.availableNewComments
    }

    operator fun invoke(chat: Comments, group: Group): Boolean {
        return group.availableNewComments
    }
}
