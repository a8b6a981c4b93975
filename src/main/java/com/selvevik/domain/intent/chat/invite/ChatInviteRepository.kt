/*
 * Resolves an invite code into a chat or a typed failure.
 */
package com.selvevik.domain.intent.chat.invite

import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult

interface ChatInviteRepository {

    suspend fun getInvitedChat(inviteCode: String): GetInvitedChatResult
}
