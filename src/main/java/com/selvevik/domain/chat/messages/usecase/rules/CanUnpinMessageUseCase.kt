/*
 * Decides whether the current account may unpin pinned messages, depending on the kind of chat.
 * One entry point turns a list of pinned messages into a live Flow of per-message verdicts. The
 * other suspends and answers once for a single user message and its pinned state. Both branch on
 * the chat kind: groups and channels check the caller's role through the role use cases, and
 * secret chats depend on access being granted. The remaining chat kinds get a fixed answer.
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
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class CanUnpinMessageUseCase(private val environment: Environment,
                             private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
                             private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase) {
    /**
     * For groups and channels the result re-emits a fresh map each time the role flow emits, while
     * other chat kinds emit exactly once. An empty list yields empty maps.
     */
    operator fun invoke(chat: Chat, messages: List<PinnedMessage>): Flow<Map<PinnedMessage, Boolean>> {
        return when (chat) {
            is Group -> canUnpinMessage(chat, messages)
            is Channel -> canUnpinMessage(chat)
                    .map { canUnpin -> messages.associateWith { canUnpin } }
            is P2P -> flowOf(messages.associateWith { true })
            is Saved -> flowOf(messages.associateWith { true })
            is Comments -> flowOf(messages.associateWith { false })
            LoadingErrorChat -> flowOf(messages.associateWith { false })
            is SecretP2P -> flowOf(messages.associateWith {
                chat.accessToMessages == SecretP2P.Access.GRANTED
            })
        }
    }

    /**
     * Returns false before looking at the chat when the message has no global id or is not
     * currently pinned, so only pinned messages with a global id can ever get true.
     */
    suspend operator fun invoke(chat: Chat, message: UserMessage, pinnedState: MessagePinnedState): Boolean {
        if (message.globalId == null)
            return false
        if (pinnedState !is MessagePinnedState.Pinned)
            return false

        return when (chat) {
            is Group -> canUnpinMessage(chat, pinnedState.whoPinned)
            is Channel -> canUnpinMessage(chat).first()
            is P2P -> true
            is Saved -> true
            is LoadingErrorChat -> false
            is Comments -> false
            is SecretP2P -> chat.accessToMessages == SecretP2P.Access.GRANTED
        }
    }

    /**
     * A plain user may unpin only what they pinned themselves: if whoPinned equals the
     * environment's accountId the answer is true, and for any other pinner it is false.
     */
    private suspend fun canUnpinMessage(chat: Group, whoPinned: UserId): Boolean {
        if (!chat.asMember)
            return false

        return when (getMyGroupRoleUseCase(chat.id).first()) {
            GroupMember.Role.USER -> whoPinned == environment.accountId
            GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
        }
    }

    /**
     * Non-members get false for every message without querying the role. For members, each role
     * emission rebuilds the whole map from the same messages list.
     */
    private fun canUnpinMessage(chat: Group, messages: List<PinnedMessage>): Flow<Map<PinnedMessage, Boolean>> {
        if (!chat.asMember)
            return flowOf(messages.associateWith { false })

        return getMyGroupRoleUseCase(chat.id)
                .map { role ->
                    when (role) {
                        GroupMember.Role.USER -> messages.associateWith { it.state.whoPinned == environment.accountId }
                        GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> messages.associateWith { true }
                    }
                }
    }

    /**
     * The channel verdict ignores who pinned a message: non-members and subscribers get false,
     * while admins and owners get true.
     */
    private fun canUnpinMessage(chat: Channel): Flow<Boolean> {
        if (!chat.asMember)
            return flowOf(false)

        return getMyChannelRoleUseCase(chat.id)
                .map { role ->
                    when (role) {
                        ChannelMember.Role.SUBSCRIBER -> false
                        ChannelMember.Role.ADMIN, ChannelMember.Role.OWNER -> true
                    }
                }
    }
}
