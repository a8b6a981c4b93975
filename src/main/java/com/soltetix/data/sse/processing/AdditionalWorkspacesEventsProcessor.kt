/*
 * Turns three push events about additional workspaces into writes on the unread-messages data
 * source. A full state replaces a workspace's counts, while increment and change events touch one
 * chat. The class keeps no state of its own.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.network.api.models.PusherAdditionalWorkspaceState
import com.selvevik.network.api.models.PusherChangeUnreadCountPayload
import com.selvevik.network.api.models.PusherIncrementUnreadCountPayload
import toothpick.InjectConstructor

/**
 * Unread counts of workspaces the account has no open connection to, kept per chat.
 */
@InjectConstructor
class AdditionalWorkspacesEventsProcessor(
    private val unreadMessagesInWorkspacesDataSource: UnreadMessagesInWorkspacesDataSource,
) {

    /**
     * The whole state of a workspace replaces what was known of it.
     */
    fun process(payload: PusherAdditionalWorkspaceState) {
        // Group ids arrive as keys of another type and are converted to Long chat ids with toLong.
        // The counts pass through unchanged.
        unreadMessagesInWorkspacesDataSource.setUnreadIn(
            payload.workspaceId,
            payload.unreadsByGroup.mapKeys { (groupId, _) -> groupId.toLong() },
        )
    }

    /**
     * Raises one chat's count by one. The event carries no count, only the ids.
     */
    fun process(payload: PusherIncrementUnreadCountPayload) {
        unreadMessagesInWorkspacesDataSource.incrementUnreadIn(payload.workspaceId, payload.groupId)
    }

    fun process(payload: PusherChangeUnreadCountPayload) {
        // Writes the count carried by the event for a single chat. The full-state overload, by
        // contrast, passes a whole map.
        unreadMessagesInWorkspacesDataSource.setUnreadIn(payload.workspaceId, payload.groupId, payload.unreadCount)
    }
}
