/*
 * Describes one workspace as seen by the current account. The state is either Loaded, which
 * carries membership, unread messages and the notification and auto-added flags, or LoadingError,
 * which carries only the failed workspace. Membership holds either the user's role or Deleted, and
 * Loaded derives meDeleted and myRole from it.
 */
package com.selvevik.domain.account.spaces.entity

import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember

sealed interface WorkspaceState {
    val workspace: Workspace

    sealed interface Membership {
        @JvmInline
        value class Value(val myRole: WorkspaceMember.Role) : Membership

        object Deleted : Membership
    }

    data class Loaded(
        override val workspace: Workspace.Loaded,
        val membership: Membership,
        val unreadMessages: UnreadMessages,
        val notificationsIsEnabled: Boolean,
        val autoAdded: Boolean,
    ) : WorkspaceState {

        /**
         * Set in the constructor, so copy() with a new membership recomputes both meDeleted and
         * myRole.
         */
        val meDeleted: Boolean = membership is Membership.Deleted

        // No role once the current user has been removed from the workspace
        val myRole: WorkspaceMember.Role? = when (membership) {
            Membership.Deleted -> null
            is Membership.Value -> membership.myRole
        }
    }

    /**
     * Carries no membership, unread or flag data, so callers must check for Loaded before reading
     * them.
     */
    data class LoadingError(
        override val workspace: Workspace.LoadingError,
    ) : WorkspaceState
}
