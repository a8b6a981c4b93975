/*
 * Result of looking up a workspace invitation: the inline Success wraps the invitation, and
 * Failure reports an invalid invite code or a connection problem.
 */
package com.selvevik.domain.auth.entity

import kotlin.jvm.JvmInline

sealed interface GetWorkspaceInvitationResult {

    @JvmInline
    value class Success(val value: WorkspaceInvitation) : GetWorkspaceInvitationResult


    enum class Failure : GetWorkspaceInvitationResult {
        INVALID_INVITE_CODE,
        CONNECTION_PROBLEM
    }
}
