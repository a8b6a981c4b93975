/*
 * Models the outcomes a chat invite screen can show: the user is already in the chat, must first
 * join its workspace, can see the invited chat's details, or gets one of a fixed set of failures.
 */
package com.selvevik.ui.intent.chat.invite.model

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment

sealed interface InvitedChatUiResult {
    data class AlreadyJoined(
        val environment: Environment,
        val chatId: ChatId,
    ) : InvitedChatUiResult

    /**
     * Failures carry no data, so each one is a single shared instance compared by identity.
     */
    enum class Failure : InvitedChatUiResult {
        INVALIDATE_INVITE_LINK,
        CONNECTION_PROBLEM,
        UNKNOWN_ERROR,
        WORKSPACE_ACCESS_RESTRICTIONS, LINK_FROM_REMOVED_WORKSPACE
    }

    data class InvitedChat(
        val chatId: ChatId,
        val name: String,
        val image: RemoteRID?,
        val numberOfMembers: Long,
        val asMember: Boolean,
        val spaceId: SpaceId,
    ) : InvitedChatUiResult

    data class NeedWorkspaceJoined(
        val environment: Environment,
        val chatId: ChatId,
    ) : InvitedChatUiResult
}
