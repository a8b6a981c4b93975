/*
 * Applies a space-wide group-state snapshot. Chat states go to the chat-state processor and
 * video-conference call configs go to the call processor. Then the next last-seen timestamp is
 * stored for this account and space, and group event confirmations are synced.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.db.app.dto.LastChatStatesUpdatedDto
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherGroupStatePayload
import com.selvevik.network.api.models.VcsCallConfig

import toothpick.InjectConstructor

@InjectConstructor
class SpaceStateEventsProcessor(
    private val environment: Environment,
    private val groupEventsConfirmationManager: GroupEventsConfirmationManager,
    private val chatStateEventsProcessor: ChatStateEventsProcessor,
    private val callEventsProcessor: CallEventsProcessor,
    private val lastChatStatesUpdatedDao: LastChatStatesUpdatedDao
) {
    /*
    Suspend until all chat states are handled and only then updates [LastChatStatesUpdatedDto]
    and syncs the group events confirmations with the server.
     */
    suspend fun process(payload: PusherGroupStatePayload) {
        payload.groupStates?.let { groupStates ->
            chatStateEventsProcessor.processChatStates(groupStates)
        }

        // A config passes only if its provider equals the video-conference value, so null configs
        // are already excluded and mapNotNull just unwraps the rest.
        payload.groupStates?.let { groupStates ->
            callEventsProcessor.processConfigs(
                groupStates
                    .filter { it.vcsCallConfig?.provider == VcsCallConfig.Provider.VIDEO_CONFERENCE.value }
                    .mapNotNull { it.vcsCallConfig }
            )
        }

        // Runs even when groupStates is null, so the stored timestamp still advances for an empty
        // snapshot.
        lastChatStatesUpdatedDao.insert(
            LastChatStatesUpdatedDto(
                environment.accountId.value,
                environment.spaceId.value, payload.nextLastSeenTimestamp
            )
        )

        groupEventsConfirmationManager.trySyncWithServer(environment)
    }
}
