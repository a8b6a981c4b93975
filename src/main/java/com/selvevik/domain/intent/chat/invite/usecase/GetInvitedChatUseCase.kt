package com.selvevik.domain.intent.chat.invite.usecase

import com.selvevik.domain.intent.chat.invite.ChatInviteRepository
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import toothpick.InjectConstructor

@InjectConstructor
internal class GetInvitedChatUseCase(private val repository: ChatInviteRepository) {

    /**
     * The invite code is passed straight to the repository; this use case adds no check.
     */
    suspend operator fun invoke(inviteCode: String): GetInvitedChatResult {
        return repository.getInvitedChat(inviteCode)
    }

}
