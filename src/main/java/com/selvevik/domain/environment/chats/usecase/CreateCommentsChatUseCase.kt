/*
 * Asks the environment chat repository to create a comments chat for one message, identified by
 * its chat state id and its internal message id.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository

import toothpick.InjectConstructor

@InjectConstructor
class CreateCommentsChatUseCase(private val repository: EnvironmentChatsRepository) {
    /**
     * The result type is inferred from the repository call, and the result is passed through
     * unchanged.
     */
    suspend operator fun invoke(
        chatStateIdOfCommentedMessage: ChatStateId,
        commentedMessageId: InternalMessageId,
    ) = repository.createCommentsChat(
                chatStateIdOfCommentedMessage = chatStateIdOfCommentedMessage,
                commentedMessageId = commentedMessageId,
            )
}
