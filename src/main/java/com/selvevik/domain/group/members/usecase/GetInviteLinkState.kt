/*
 * Result of reading an invite link: either the link string or a failure reason.
 */
package com.selvevik.domain.group.members.usecase

sealed interface GetInviteLinkState {
	enum class Failure : GetInviteLinkState {
		LINK_NOT_FOUND,
		CHAT_INVITE_LINK_RESTRICTION
	}

	data class InviteLink(val value: String) : GetInviteLinkState
}
