/*
 * Declares the navigation actions that nested screens can request: going back, creating groups and
 * channels, participant and invite flows, contact and forward pickers, and workspace variants. How
 * each screen is opened is left to the implementation.
 */
package com.selvevik.ui.navigation.router.nested

import androidx.annotation.StringRes
import com.selvevik.domain.common.entity.SpaceId

interface NestedScreenRouter {
    fun back()

    fun openCreateGroup()
    fun openCreateChannel()
    fun openAddParticipants()
    fun openChannelParticipants()

    fun openInvite()
    /**
     * The scope string is passed through unchanged to whatever the implementation opens.
     */
    fun openInviteViaLink(scope: String)
    fun openInviteViaPhone(scope: String)
    fun openInviteViaEmail(scope: String)
    fun openContacts()

    fun openForwardChats(spaceId: SpaceId)
    fun openForwardSpaces(spaceId: SpaceId)

    fun openWorkspaceGroups()
    fun openWorkspaceCreateGroup()
    fun openWorkspaceCreateChannel()

    fun openSelectMembers(
        @StringRes title: Int,
        @StringRes titleEmpty: Int
    )

    fun openWorkspaceSelectMembers(
        @StringRes title: Int,
        @StringRes titleEmpty: Int
    )
}
