/*
 * Routes each server-sent event to the processor that handles its payload. The handler takes the
 * environment, event type and payload out of an EventDto and asks ProcessorProvider for the
 * processor set tied to that environment. It then matches the payload's runtime class against a
 * long list of payload types. Each match calls process on one processor, fetched from that set
 * with get(), passing the payload and in a few cases also the event type. Payloads with no data
 * arrive as Unit and are handled by event type alone, a short list of known payloads is ignored,
 * and any other class stops handling by throwing.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.sse.dto.EventDto
import com.selvevik.network.api.models.PusherAccountRecoveryPayload
import com.selvevik.network.api.models.PusherAccountSettingsUpdatePayload
import com.selvevik.network.api.models.PusherAccountUpdatePayload
import com.selvevik.network.api.models.PusherAdditionalWorkspaceState
import com.selvevik.network.api.models.PusherBlockUserPayload
import com.selvevik.network.api.models.PusherChangeUnreadCountPayload
import com.selvevik.network.api.models.PusherContactCreatedPayload
import com.selvevik.network.api.models.PusherContactDeletePayload
import com.selvevik.network.api.models.PusherContactJoinedPayload
import com.selvevik.network.api.models.PusherContactUpdatePayload
import com.selvevik.network.api.models.PusherGroupCreateP2PPayload
import com.selvevik.network.api.models.PusherGroupCreatePayload
import com.selvevik.network.api.models.PusherGroupDearchivePayload
import com.selvevik.network.api.models.PusherGroupDeletePayload
import com.selvevik.network.api.models.PusherGroupEditAdminPayload
import com.selvevik.network.api.models.PusherGroupHistoryClearPayload
import com.selvevik.network.api.models.PusherGroupMeAddPayload
import com.selvevik.network.api.models.PusherGroupMeJoinPayload
import com.selvevik.network.api.models.PusherGroupMeLeavePayload
import com.selvevik.network.api.models.PusherGroupMeRemovePayload
import com.selvevik.network.api.models.PusherGroupP2PDeletedPayload
import com.selvevik.network.api.models.PusherGroupRestoreP2PPayload
import com.selvevik.network.api.models.PusherGroupSecretPubKeyPayload
import com.selvevik.network.api.models.PusherGroupStatePayload
import com.selvevik.network.api.models.PusherGroupTransferOwnershipPayload
import com.selvevik.network.api.models.PusherGroupUpdateNotificationPayload
import com.selvevik.network.api.models.PusherGroupUpdatePayload
import com.selvevik.network.api.models.PusherGroupUpdatePinPayload
import com.selvevik.network.api.models.PusherGroupUpdateUnreadPayload
import com.selvevik.network.api.models.PusherGroupUserJoinPayload
import com.selvevik.network.api.models.PusherGroupUserLeavePayload
import com.selvevik.network.api.models.PusherGroupUserRemovePayload
import com.selvevik.network.api.models.PusherGroupUsersAddPayload
import com.selvevik.network.api.models.PusherIncrementUnreadCountPayload
import com.selvevik.network.api.models.PusherMessageConfirmAnyReadPayload
import com.selvevik.network.api.models.PusherMessageConfirmReadPayload
import com.selvevik.network.api.models.PusherMessageDeleteDraftPayload
import com.selvevik.network.api.models.PusherMessageDeletePayload
import com.selvevik.network.api.models.PusherMessagePayload
import com.selvevik.network.api.models.PusherMessagePinPayload
import com.selvevik.network.api.models.PusherMessageReactionAddPayload
import com.selvevik.network.api.models.PusherMessageReactionDeletePayload
import com.selvevik.network.api.models.PusherMessageSaveDraftPayload
import com.selvevik.network.api.models.PusherMessageUnpinPayload
import com.selvevik.network.api.models.PusherMessageUpdatePayload
import com.selvevik.network.api.models.PusherMessageUserTypingPayload
import com.selvevik.network.api.models.PusherMessagesDeleteCompletelyPayload
import com.selvevik.network.api.models.PusherMessagesDeletePayload
import com.selvevik.network.api.models.PusherNextStartEventPayload
import com.selvevik.network.api.models.PusherOnlineStatusChangePayload
import com.selvevik.network.api.models.PusherOnlineStatusPayload
import com.selvevik.network.api.models.PusherPayloads
import com.selvevik.network.api.models.PusherPollFinishedPayload
import com.selvevik.network.api.models.PusherPollMyVotePayload
import com.selvevik.network.api.models.PusherPollStatisticsUpdatePayload
import com.selvevik.network.api.models.PusherReadPinnedMessagePayload
import com.selvevik.network.api.models.PusherRemotePropertiesPayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestCreatePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestDeclinePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestReceivePayload
import com.selvevik.network.api.models.PusherSessionTerminatedPayload
import com.selvevik.network.api.models.PusherStartMessagesAutoDeletionJobPayload
import com.selvevik.network.api.models.PusherSyncPayload
import com.selvevik.network.api.models.PusherUnblockUserPayload
import com.selvevik.network.api.models.PusherUserArchivedPayload
import com.selvevik.network.api.models.PusherUserBeenBlockedPayload
import com.selvevik.network.api.models.PusherUserBeenUnblockedPayload
import com.selvevik.network.api.models.PusherUserDeletedPayload
import com.selvevik.network.api.models.PusherUserJoinWorkspacePayload
import com.selvevik.network.api.models.PusherUserUpdatePayload
import com.selvevik.network.api.models.PusherUserWorkspaceRolePayload
import com.selvevik.network.api.models.PusherVcsCallAnsweredPayload
import com.selvevik.network.api.models.PusherVcsCallEndedPayload
import com.selvevik.network.api.models.PusherVcsCallEntryDeletedPayload
import com.selvevik.network.api.models.PusherVcsCallEntryPayload
import com.selvevik.network.api.models.PusherVcsCallParticipantsNumChangedPayload
import com.selvevik.network.api.models.PusherVcsCallStartedPayload
import com.selvevik.network.api.models.PusherVcsMissedCallsCounterPayload
import com.selvevik.network.api.models.PusherWorkspaceUpdatePayload

import toothpick.InjectConstructor

/**
 * Toothpick builds this handler through its constructor and injects the ProcessorProvider. The
 * class holds no state besides that provider, and every call looks the processors up again instead
 * of caching them. It handles events whose type parameter is PusherPayloads.EventType, the type
 * passed along in the Unit, history-clear and call-started branches.
 */
@InjectConstructor
class CommonSSEHandler(private val processorProvider: ProcessorProvider) : SSEHandler<PusherPayloads.EventType> {

    /**
     * Handles one event to completion and returns nothing; it suspends for as long as the chosen
     * processor's process call suspends. Nothing thrown by a processor is caught here, so it
     * reaches the caller unchanged. The same holds for the NotImplementedError raised for an
     * unknown payload class. NotImplementedError is a Kotlin Error rather than an Exception, so a
     * caller that catches only Exception will not stop it.
     */
    override suspend fun handle(event: EventDto<PusherPayloads.EventType>) {
        // The environment is the only input to the processor lookup below. The event type and the
        // payload have no effect on which processor set is returned.
        val environment = event.environment
        // Three branches need the event type. In the Unit branch it is the only information the
        // event carries. The history-clear and call-started branches pass it alongside their
        // payload, while every other branch passes the payload alone.
        val type = event.type
        // This lookup runs before the payload is examined, so it happens for every event,
        // including payloads that end up ignored and those that make the method throw. The
        // returned object exposes one field per processor family. Each branch below calls get() on
        // exactly one of them, and only after its payload check has matched, so a family is
        // requested only when an event needs it.
        val processor = processorProvider.getProcessor(environment)
        // The declared type of the payload is not narrowed here. The when below tests its runtime
        // class, and because payload is a val, Kotlin smart-casts it inside each branch so the
        // matching process overload is chosen at compile time. A Unit payload carries no fields,
        // which is why its branch hands over the event type instead.
        val payload = event.payload

        // Branches are tested top to bottom and the first match wins, so a payload class extending
        // another listed class would go to whichever branch comes first. Routing does not follow
        // the names. PusherUserJoinWorkspacePayload goes to accountEventsProcessor, and
        // user-archived and user-deleted go to workspaceEventsProcessor. The unread-count payloads
        // go to additionalWorkspacesEventsProcessor, and pin, unpin and read-pinned go to
        // pinnedMessagesEventsProcessor. The four grouped payloads before else match and do
        // nothing. A new payload class needs a branch here, or every event carrying it will throw.
        when(payload) {
            is Unit -> processor.simpleEventsProcessor.get().process(type)
            is PusherNextStartEventPayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherGroupStatePayload -> processor.spaceStateEventsProcessor.get().process(payload)
            is PusherRemotePropertiesPayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherAccountUpdatePayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherAccountSettingsUpdatePayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherGroupCreatePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupCreateP2PPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupRestoreP2PPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupP2PDeletedPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupDeletePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupHistoryClearPayload -> processor.groupEventsProcessor.get().process(payload, type)
            is PusherGroupUpdatePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUpdateNotificationPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUpdatePinPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupMeAddPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupMeJoinPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupMeLeavePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupMeRemovePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUsersAddPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUserJoinPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUserLeavePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupUserRemovePayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupEditAdminPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherGroupTransferOwnershipPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherMessageConfirmReadPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessageConfirmAnyReadPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessagesDeletePayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessageDeletePayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessagePayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessageUpdatePayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessageSaveDraftPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessageDeleteDraftPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessagePinPayload -> processor.pinnedMessagesEventsProcessor.get().process(payload)
            is PusherMessageUnpinPayload -> processor.pinnedMessagesEventsProcessor.get().process(payload)
            is PusherMessageReactionAddPayload -> processor.reactionsEventsProcessor.get().process(payload)
            is PusherMessageReactionDeletePayload -> processor.reactionsEventsProcessor.get().process(payload)
            is PusherUserUpdatePayload -> processor.userEventsProcessor.get().process(payload)
            is PusherBlockUserPayload -> processor.userEventsProcessor.get().process(payload)
            is PusherUnblockUserPayload -> processor.userEventsProcessor.get().process(payload)
            is PusherUserBeenBlockedPayload -> processor.userEventsProcessor.get().process(payload)
            is PusherUserBeenUnblockedPayload -> processor.userEventsProcessor.get().process(payload)
            is PusherWorkspaceUpdatePayload -> processor.workspaceEventsProcessor.get().process(payload)
            is PusherUserWorkspaceRolePayload -> processor.workspaceEventsProcessor.get().process(payload)
            is PusherUserJoinWorkspacePayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherOnlineStatusPayload -> processor.userEventsProcessor.get().process(payload)
            is PusherOnlineStatusChangePayload -> processor.userEventsProcessor.get().process(payload)
            is PusherAdditionalWorkspaceState -> processor.additionalWorkspacesEventsProcessor.get().process(payload)
            is PusherIncrementUnreadCountPayload -> processor.additionalWorkspacesEventsProcessor.get().process(payload)
            is PusherChangeUnreadCountPayload -> processor.additionalWorkspacesEventsProcessor.get().process(payload)
            is PusherVcsCallStartedPayload -> processor.callEventsProcessor.get().process(payload, type)
            is PusherVcsCallEndedPayload -> processor.callEventsProcessor.get().process(payload)
            is PusherVcsCallAnsweredPayload -> processor.callEventsProcessor.get().process(payload)
            is PusherReadPinnedMessagePayload -> processor.pinnedMessagesEventsProcessor.get().process(payload)
            is PusherContactCreatedPayload -> processor.contactsEventsProcessor.get().process(payload)
            is PusherContactDeletePayload -> processor.contactsEventsProcessor.get().process(payload)
            is PusherContactJoinedPayload -> processor.contactsEventsProcessor.get().process(payload)
            is PusherContactUpdatePayload -> processor.contactsEventsProcessor.get().process(payload)
            is PusherMessageUserTypingPayload -> processor.typingEventsProcessor.get().process(payload)
            is PusherSessionTerminatedPayload -> processor.accountEventsProcessor.get().process(payload)
            is PusherUserArchivedPayload -> processor.workspaceEventsProcessor.get().process(payload)
            is PusherSecretGroupKeyRequestMeApprovePayload -> processor.secretChatKeysRequestsProcessor.get().process(payload)
            is PusherSecretGroupKeyRequestCreatePayload -> processor.secretChatKeysRequestsProcessor.get().process(payload)
            is PusherSecretGroupKeyRequestReceivePayload -> processor.secretChatKeysRequestsProcessor.get().process(payload)
            is PusherSecretGroupKeyRequestDeclinePayload -> processor.secretChatKeysRequestsProcessor.get().process(payload)
            is PusherGroupSecretPubKeyPayload -> processor.groupEventsProcessor.get().process(payload)
            is PusherPollMyVotePayload -> processor.pollEventsProcessor.get().process(payload)
            is PusherPollFinishedPayload -> processor.pollEventsProcessor.get().process(payload)
            is PusherPollStatisticsUpdatePayload -> processor.pollEventsProcessor.get().process(payload)
            is PusherUserDeletedPayload -> processor.workspaceEventsProcessor.get().process(payload)
            is PusherVcsCallEntryPayload -> processor.callsHistoryEventsProcessor.get().process(payload)
            is PusherVcsCallEntryDeletedPayload -> processor.callsHistoryEventsProcessor.get().process(payload)
            is PusherVcsMissedCallsCounterPayload -> processor.callsHistoryEventsProcessor.get().process(payload)
            is PusherStartMessagesAutoDeletionJobPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherMessagesDeleteCompletelyPayload -> processor.messageEventsProcessor.get().process(payload)
            is PusherGroupUpdateUnreadPayload -> processor.groupEventsProcessor.get().process(payload)
            // Known payloads that need no processing here
            is PusherGroupDearchivePayload,
            is PusherVcsCallParticipantsNumChangedPayload,
            is PusherAccountRecoveryPayload,
            is PusherSyncPayload -> {}
            else -> throw NotImplementedError("Processing payload type ${payload.javaClass.simpleName}")
        }
    }
}
