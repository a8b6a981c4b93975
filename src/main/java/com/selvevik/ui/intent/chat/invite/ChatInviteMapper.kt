/*
 * Converts the domain result of looking up an invited chat into its UI counterpart. A found chat
 * is copied field by field. Each domain failure maps to one UI failure, and two different domain
 * failures end up as the same UI value.
 */
package com.selvevik.ui.intent.chat.invite

import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.ui.intent.chat.invite.model.InvitedChatUiResult

fun GetInvitedChatResult.toUi(): InvitedChatUiResult {
    return when (this) {
        is GetInvitedChatResult.InvitationChat -> InvitedChatUiResult.InvitedChat(
            chatId = chatId,
            name = name,
            image = image,
            numberOfMembers = numberOfMembers,
            asMember = asMember,
            spaceId = spaceId,
        )
        GetInvitedChatResult.Failure.CHAT_NOT_EXIST -> InvitedChatUiResult.Failure.INVALIDATE_INVITE_LINK
        GetInvitedChatResult.Failure.CONNECTION_PROBLEM -> InvitedChatUiResult.Failure.CONNECTION_PROBLEM
        GetInvitedChatResult.Failure.UNKNOWN_ERROR -> InvitedChatUiResult.Failure.UNKNOWN_ERROR
        // An unsupported chat type shows as an invalid invite link, just like a missing chat, so
        // the UI cannot tell the two apart.
        GetInvitedChatResult.Failure.UNSUPPORTED_CHAT_TYPE -> InvitedChatUiResult.Failure.INVALIDATE_INVITE_LINK
        GetInvitedChatResult.Failure.WORKSPACE_ACCESS_RESTRICTIONS -> InvitedChatUiResult.Failure.WORKSPACE_ACCESS_RESTRICTIONS
        GetInvitedChatResult.Failure.WORKSPACE_REMOVED -> InvitedChatUiResult.Failure.LINK_FROM_REMOVED_WORKSPACE
    }
}
