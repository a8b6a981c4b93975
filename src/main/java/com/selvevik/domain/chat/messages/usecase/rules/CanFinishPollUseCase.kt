/*
 * Decides whether the current user may finish a poll message. The message must be sent, with a
 * non-null globalId, and must carry a poll that is not yet completed. After that, the sender and
 * chat type decide, and channel rights are read from the first emission of the role use case.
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
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanFinishPollUseCase(
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
) {

    suspend operator fun invoke(
        chat: Chat,
        message: UserMessage,
    ): Boolean {
        if (message.globalId == null) {
            return false
        }

        val poll = message.poll ?: return false
        if (poll.isCompleted) {
            return false
        }

        return when (val sender = message.sender) {
            // A chat-itself sender can never finish a poll in Comments; in any other chat type it
            // is treated as an impossible state and throws.
            ChatItselfSender -> {
                when (chat) {
                    is Comments -> false
                    is Channel, is Group, is LoadingErrorChat, is P2P, is Saved, is SecretP2P -> {
                        error("Unsupported chat itself sender in ${chat::class.java.simpleName}")
                    }
                }
            }

            is UserSender -> {
                // In a group only the author may finish the poll, in a channel any admin or owner
                // member may, and every other chat type returns false.
                when (chat) {
                    is Channel -> canFinishPollInChannel(chat)
                    LoadingErrorChat -> false
                    is Group -> sender.user.isMe

                    is P2P, is Saved, is SecretP2P,
                    is Comments,
                    -> false
                }
            }
        }
    }

    private suspend fun canFinishPollInChannel(channel: Channel): Boolean {
        // Same rule as for channel editing: non-members get false with no role lookup, SUBSCRIBER
        // gives false, and ADMIN or OWNER gives true.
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
}
