/*
 * Models the outcome of resolving a chat invite: either the chat's details or one of a fixed set
 * of failure reasons, so a when over the sealed type can be exhaustive.
 */
package com.selvevik.domain.intent.chat.invite.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId

sealed interface GetInvitedChatResult {

    data class InvitationChat(
        val chatId: ChatId,
        val name: String,
        val image: RemoteRID?,
        val numberOfMembers: Long,
        val asMember: Boolean,
        val spaceId: SpaceId
    ) : GetInvitedChatResult

    /**
     * Failures are plain enum constants, so they carry no message or cause.
     */
    enum class Failure : GetInvitedChatResult {
        CHAT_NOT_EXIST,
        UNSUPPORTED_CHAT_TYPE,
        CONNECTION_PROBLEM,
        UNKNOWN_ERROR,
        WORKSPACE_ACCESS_RESTRICTIONS,
        WORKSPACE_REMOVED
    }
}
