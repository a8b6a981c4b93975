/*
 * Forwards messages from one chat state through the repository, using three invoke overloads: one
 * target chat, one target user, or lists of chats and users. Each overload checks its arguments
 * with check, which throws IllegalStateException before the repository is reached, and returns the
 * repository's result unchanged.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ForwardMessagesRepository
import com.selvevik.domain.chat.messages.entity.ForwardMessagesResult
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class ForwardMessagesUseCase(
    private val repository: ForwardMessagesRepository
) {
    suspend operator fun invoke(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateId: ChatStateId,
    ): ForwardMessagesResult {
        check(messages.isNotEmpty())
        return repository.forwardMessages(
            fromChatStateId = fromChatStateId,
            messages = messages,
            toSpaceId = toSpaceId,
            toChatStateId = toChatStateId,
        )
    }

    /**
     * A single user can be a target only when the destination space is a GlobalspaceId; any other
     * SpaceId fails the check below.
     */
    suspend operator fun invoke(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toUser: UserId,
    ): ForwardMessagesResult {
        check(messages.isNotEmpty())
        check(toSpaceId is GlobalspaceId)
        return repository.forwardMessages(
            fromChatStateId = fromChatStateId,
            messages = messages,
            toSpaceId = toSpaceId,
            toUserId = toUser,
        )
    }

    suspend operator fun invoke(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateIds: List<ChatStateId>,
        toUsers: List<UserId>,
    ): ForwardMessagesResult {
        // At least one target of either kind is needed, and users can be targets only in a
        // GlobalspaceId space: no users with a non-global space passes, while one user with a
        // non-global space throws.
        check(toChatStateIds.isNotEmpty() || toUsers.isNotEmpty())
        check(messages.isNotEmpty())
        check(toUsers.isEmpty() || toSpaceId is GlobalspaceId)
        return repository.forwardMessages(
            fromChatStateId = fromChatStateId,
            messages = messages,
            toSpaceId = toSpaceId,
            toChatStateIds = toChatStateIds,
            toUserIds = toUsers,
        )
    }
}
