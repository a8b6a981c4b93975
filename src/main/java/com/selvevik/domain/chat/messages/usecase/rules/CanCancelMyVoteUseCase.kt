/*
 * Decides whether the user may cancel their vote in a poll: only in channels and groups, while the
 * poll is still open and the user has already voted.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import toothpick.InjectConstructor

@InjectConstructor
class CanCancelMyVoteUseCase() {
    operator fun invoke(
        chat: Chat,
        poll: Poll,
        pollState: Poll.State
    ): Boolean {
        // Example: a group poll with isCompleted false and hasMyVote true gives true; once
        // completed, it gives false.
        return when (chat) {
            is Channel, is Group -> poll.isCompleted.not() && pollState.hasMyVote
            is Comments, LoadingErrorChat,
            is P2P, is Saved, is SecretP2P -> false
        }
    }
}
