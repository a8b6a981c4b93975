/*
 * Translates server-sent event type strings into EventType constants. For each constant it then
 * decides how strictly the event must be processed and which class its payload is read into.
 * getEventType has to succeed first, because the other two methods take the resolved constant; an
 * unknown string yields null and leaves nothing to map. Both lookup tables are private when
 * expressions over the enum with no else branch, so a new EventType constant does not compile
 * until it is placed in both. The class keeps no fields, so calls need no order beyond that and
 * instances share no state.
 */
package com.selvevik.data.sse.mapper

import com.selvevik.data.sse.dto.ProcessingTypeDto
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
import com.selvevik.network.api.models.PusherEventDataHolder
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
import com.selvevik.network.api.models.PusherPayloads.EventType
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
 * Toothpick builds this class through its no-argument constructor; because it holds no fields, any
 * number of instances behave the same.
 */
@InjectConstructor
class CommonSSEMapper : SSEMapper<EventType> {

    /**
     * Resolves a raw type string by comparing it with each constant's value in declaration order.
     * Matching is exact and case-sensitive, and if two constants ever shared a value the first
     * declared would win. A string with no match returns null rather than throwing.
     */
    override fun getEventType(type: String): EventType? {
        // values() builds a fresh array on every call, so each lookup costs one array copy plus a
        // linear scan over all constants.
        return EventType.values().firstOrNull { it.value == type }
    }

    /**
     * Public entry point for the processing decision; it adds nothing to the private helper, which
     * holds the whole table and its null rules.
     */
    override fun getProcessingType(
        eventType: EventType,
        eventId: Long?,
        eventGroupId: Long?,
        serverProcessingType: String?,
    ): ProcessingTypeDto {
        return getProcessingTypeInternal(eventType, eventId, eventGroupId, serverProcessingType)
    }

    /**
     * Public entry point for payload class lookup, handing the constant unchanged to the private
     * table below.
     */
    override fun getPayloadClassType(eventType: EventType): Class<*> {
        return getPayloadClassTypeInternal(eventType)
    }

    /**
     * Chooses OptionalProcessing, or RequireProcessing as a SystemEvent or GroupEvent, from the
     * enum constant alone, except that USER_DELETED and USER_UPDATE also look at the server's
     * processing type and the group id. Every RequireProcessing branch unwraps eventId with !!, so
     * a null eventId for those events throws NullPointerException. The optional branches read
     * neither eventId nor eventGroupId, so nulls there are accepted.
     */
    private fun getProcessingTypeInternal(
        eventType: EventType,
        eventId: Long?,
        eventGroupId: Long?,
        serverProcessingType: String?,
    ): ProcessingTypeDto {
        return when (eventType) {
            // These four give OptionalProcessing, which carries no id, so eventId may be null for
            // them; the long branch at the end of this when gives the same result.
            EventType.SYNC,
            EventType.PING,
            EventType.CLIENT_PROPERTIES,
            EventType.USER_INTEGRATED_TO_WORKSPACE -> {
                ProcessingTypeDto.OptionalProcessing
            }

            // Each event listed here becomes a SystemEvent keyed only by eventId. eventGroupId is
            // ignored even when present, and a null eventId throws NullPointerException from the
            // !! below.
            EventType.ACCOUNT_UPDATE,
            EventType.ACCOUNT_SETTINGS_UPDATE,
            EventType.CONTACT_JOINED,
            EventType.CONTACT_CREATE,
            EventType.CONTACT_UPDATE,
            EventType.CONTACT_DELETE,
            EventType.BLOCK_USER,
            EventType.UNBLOCK_USER,
            EventType.USER_BEEN_BLOCKED,
            EventType.USER_BEEN_UNBLOCKED,
            EventType.USER_JOIN_WORKSPACE,
            EventType.WORKSPACE_ARCHIVED,
            EventType.PUSH_TOKEN_INVALIDATED,
            EventType.GROUP_MY_HISTORY_CLEAR,
            EventType.GROUP_ME_JOIN,
            EventType.GROUP_DELETE,
            EventType.GROUP_ME_ADD,
            EventType.GROUP_ME_REMOVE,
            EventType.GROUP_ME_LEAVE,
            EventType.SECRET_GROUP_KEY_REQUEST_ME_APPROVE,
            EventType.POLL_MY_VOTE,
            EventType.POLL_MY_VOTE_CANCEL,
            EventType.VCS_CALL_ANSWERED,
            EventType.VCS_CALL_ENTRY,
            EventType.VCS_CALL_ENTRY_DELETED,
            EventType.VCS_MISSED_CALLS_COUNTER -> {
                ProcessingTypeDto.RequireProcessing.SystemEvent(eventId!!)
            }

            EventType.USER_DELETED,
            EventType.USER_UPDATE -> {
                // The server's processing type can force a system event. If serverProcessingType
                // equals SYSTEM's value, the result is SystemEvent(eventId) even with eventGroupId
                // 42. With any other string and eventGroupId 42 the result is GroupEvent(eventId,
                // 42). With eventGroupId null it falls back to SystemEvent whatever the server
                // sent.
                val hasSystemProcessingType = serverProcessingType == PusherEventDataHolder.PusherEventProcessingType.SYSTEM.value
                if (hasSystemProcessingType || eventGroupId == null) {
                    ProcessingTypeDto.RequireProcessing.SystemEvent(eventId!!)
                } else {
                    // eventGroupId is smart-cast to non-null here, because the null case took the
                    // branch above.
                    ProcessingTypeDto.RequireProcessing.GroupEvent(eventId!!, eventGroupId)
                }
            }

            // These become GroupEvents even without a group: eventGroupId is forwarded as
            // received, possibly null, while eventId must be non-null or !! throws.
            EventType.ACCOUNT_RECOVERED,
            EventType.USER_SIGNED_UP_TO_WORKSPACE,
            EventType.USER_WORKSPACE_ROLE_UPDATE,
            EventType.WORKSPACE_UPDATE,
            EventType.WORKSPACE_DEACTIVATED,
            EventType.GROUP_HISTORY_CLEAR,
            EventType.GROUP_SECRET_PUB_KEY,
            EventType.MESSAGE_UPDATE,
            EventType.MESSAGE_ADD_REACTION,
            EventType.MESSAGE_DELETE_REACTION,
            EventType.MESSAGES_DELETED,
            EventType.MESSAGES_DELETED_COMPLETELY,
            EventType.START_MESSAGES_AUTO_DELETION_JOB,
            EventType.VCS_CALL_ENDED,
            EventType.SECRET_GROUP_KEY_REQUEST_CREATE,
            EventType.SECRET_GROUP_KEY_REQUEST_RECEIVE,
            EventType.SECRET_GROUP_KEY_REQUEST_DECLINE,
            EventType.POLL_FINISH,
            EventType.POLL_STATISTICS_UPDATE,
            EventType.FORCE_DROP_CACHE -> {
                ProcessingTypeDto.RequireProcessing.GroupEvent(eventId!!, eventGroupId)
            }

            // All remaining constants, including MESSAGE and the group membership changes, are
            // OptionalProcessing. Their eventId and eventGroupId are not read, so neither needs to
            // be present. Moving a constant from here into a RequireProcessing branch makes a null
            // eventId throw for it.
            EventType.GROUP_P2P_HIDDEN,
            EventType.GROUP_CREATE_SECRET_P2P,
            EventType.GROUP_P2P_RESTORED,
            EventType.GROUP_CREATE_P2P,
            EventType.GROUP_CREATE,
            EventType.GROUP_UPDATE,
            EventType.GROUP_UPDATE_NOTIFICATION,
            EventType.GROUP_UPDATE_UNREAD,
            EventType.GROUP_UPDATE_PIN,
            EventType.GROUP_USERS_ADD,
            EventType.GROUP_EDIT_ADMIN,
            EventType.GROUP_TRANSFER_OWNERSHIP,
            EventType.GROUP_USER_JOIN,
            EventType.GROUP_USER_LEAVE,
            EventType.GROUP_USER_REMOVE,
            EventType.GROUP_DEARCHIVE,

            EventType.MESSAGE_CONFIRM_READ,
            EventType.MESSAGE_CONFIRM_ANY_READ,
            EventType.MESSAGE_DELETE,
            EventType.MESSAGE_SAVE_DRAFT,
            EventType.MESSAGE_DELETE_DRAFT,
            EventType.MESSAGE,
            EventType.MESSAGE_PIN,
            EventType.MESSAGE_UNPIN,
            EventType.READ_PINNED_MESSAGE,
            EventType.MESSAGE_USER_TYPING,

            EventType.INCREMENT_UNREAD_COUNT,
            EventType.CHANGE_UNREAD_COUNT,

            EventType.ONLINE_USERS,
            EventType.USER_STATE,
            EventType.ADDITIONAL_WORKSPACE_STATE,
            EventType.ONLINE_STATUS_CHANGE,
            EventType.REMOTE_PROPERTIES,

            EventType.SESSION_TERMINATED,

            EventType.VCS_CALL_STARTED,
            EventType.VCS_CALL_PARTICIPANTS_NUM_CHANGED,
            EventType.VCS_CALL_P2P_UPGRADED,

            EventType.NEXT_START_EVENT -> ProcessingTypeDto.OptionalProcessing
        }
    }

    /**
     * Returns the class that an event's payload is read into. Several constants share one class.
     * Constants without a payload model map to Unit::class.java, and PING has no mapping at all.
     * Because the when has no else branch, it must list every constant.
     */
    private fun getPayloadClassTypeInternal(eventType: EventType): Class<*> {
        return when (eventType) {
            EventType.SYNC -> {
                PusherSyncPayload::class.java
            }

            // PING has no payload class: asking for one throws IllegalStateException with no
            // message, so callers have to keep PING away from this lookup.
            EventType.PING -> {
                throw IllegalStateException()
            }

            EventType.ACCOUNT_RECOVERED -> {
                PusherAccountRecoveryPayload::class.java
            }

            EventType.ACCOUNT_UPDATE -> {
                PusherAccountUpdatePayload::class.java
            }

            EventType.ACCOUNT_SETTINGS_UPDATE -> {
                PusherAccountSettingsUpdatePayload::class.java
            }

            // These two return Unit::class.java instead of a payload model. CLIENT_PROPERTIES is
            // optional, while FORCE_DROP_CACHE is a GroupEvent, so the processing decision does
            // not follow from the payload class.
            EventType.CLIENT_PROPERTIES,
            EventType.FORCE_DROP_CACHE -> {
                Unit::class.java
            }

            EventType.CONTACT_JOINED -> {
                PusherContactJoinedPayload::class.java
            }

            EventType.CONTACT_CREATE -> {
                PusherContactCreatedPayload::class.java
            }

            EventType.CONTACT_UPDATE -> {
                PusherContactUpdatePayload::class.java
            }

            EventType.CONTACT_DELETE -> {
                PusherContactDeletePayload::class.java
            }

            EventType.BLOCK_USER -> {
                PusherBlockUserPayload::class.java
            }

            EventType.UNBLOCK_USER -> {
                PusherUnblockUserPayload::class.java
            }

            EventType.USER_BEEN_BLOCKED -> {
                PusherUserBeenBlockedPayload::class.java
            }

            EventType.USER_BEEN_UNBLOCKED -> {
                PusherUserBeenUnblockedPayload::class.java
            }

            // Also Unit::class.java, for two more events without a payload model;
            // PUSH_TOKEN_INVALIDATED still needs an eventId as a SystemEvent.
            EventType.PUSH_TOKEN_INVALIDATED,
            EventType.USER_INTEGRATED_TO_WORKSPACE -> {
                Unit::class.java
            }

            // Ordinary and secret P2P creation are read into the same payload class, so after
            // parsing only the enum constant tells them apart.
            EventType.GROUP_CREATE_P2P,
            EventType.GROUP_CREATE_SECRET_P2P -> {
                PusherGroupCreateP2PPayload::class.java
            }

            EventType.GROUP_CREATE -> {
                PusherGroupCreatePayload::class.java
            }

            // Both history-clear events share one payload class. The processing table, however,
            // treats GROUP_MY_HISTORY_CLEAR as a SystemEvent and GROUP_HISTORY_CLEAR as a
            // GroupEvent.
            EventType.GROUP_MY_HISTORY_CLEAR,
            EventType.GROUP_HISTORY_CLEAR -> {
                PusherGroupHistoryClearPayload::class.java
            }

            // GROUP_P2P_HIDDEN is read into PusherGroupP2PDeletedPayload, so the class name and
            // the constant name differ when tracing this event.
            EventType.GROUP_P2P_HIDDEN -> {
                PusherGroupP2PDeletedPayload::class.java
            }

            EventType.GROUP_DEARCHIVE -> {
                PusherGroupDearchivePayload::class.java
            }

            EventType.GROUP_P2P_RESTORED -> {
                PusherGroupRestoreP2PPayload::class.java
            }

            EventType.GROUP_UPDATE -> {
                PusherGroupUpdatePayload::class.java
            }

            EventType.GROUP_UPDATE_NOTIFICATION -> {
                PusherGroupUpdateNotificationPayload::class.java
            }

            EventType.GROUP_UPDATE_UNREAD -> {
                PusherGroupUpdateUnreadPayload::class.java
            }

            EventType.GROUP_UPDATE_PIN -> {
                PusherGroupUpdatePinPayload::class.java
            }

            EventType.GROUP_USERS_ADD -> {
                PusherGroupUsersAddPayload::class.java
            }

            EventType.GROUP_EDIT_ADMIN -> {
                PusherGroupEditAdminPayload::class.java
            }

            EventType.GROUP_TRANSFER_OWNERSHIP -> {
                PusherGroupTransferOwnershipPayload::class.java
            }

            EventType.GROUP_USER_REMOVE -> {
                PusherGroupUserRemovePayload::class.java
            }

            EventType.GROUP_USER_JOIN -> {
                PusherGroupUserJoinPayload::class.java
            }

            EventType.GROUP_ME_ADD -> {
                PusherGroupMeAddPayload::class.java
            }

            EventType.GROUP_ME_REMOVE -> {
                PusherGroupMeRemovePayload::class.java
            }

            EventType.GROUP_USER_LEAVE -> {
                PusherGroupUserLeavePayload::class.java
            }

            EventType.GROUP_ME_JOIN -> {
                PusherGroupMeJoinPayload::class.java
            }

            EventType.GROUP_ME_LEAVE -> {
                PusherGroupMeLeavePayload::class.java
            }

            EventType.GROUP_DELETE -> {
                PusherGroupDeletePayload::class.java
            }

            EventType.MESSAGE_CONFIRM_READ -> {
                PusherMessageConfirmReadPayload::class.java
            }

            EventType.MESSAGE_CONFIRM_ANY_READ -> {
                PusherMessageConfirmAnyReadPayload::class.java
            }

            EventType.MESSAGE_DELETE -> {
                PusherMessageDeletePayload::class.java
            }

            EventType.MESSAGE -> {
                PusherMessagePayload::class.java
            }


            EventType.MESSAGE_SAVE_DRAFT -> {
                PusherMessageSaveDraftPayload::class.java
            }

            EventType.MESSAGE_DELETE_DRAFT -> {
                PusherMessageDeleteDraftPayload::class.java
            }

            EventType.MESSAGE_UPDATE -> {
                PusherMessageUpdatePayload::class.java
            }

            EventType.MESSAGE_PIN -> {
                PusherMessagePinPayload::class.java
            }

            EventType.MESSAGE_UNPIN -> {
                PusherMessageUnpinPayload::class.java
            }

            EventType.READ_PINNED_MESSAGE -> {
                PusherReadPinnedMessagePayload::class.java
            }

            EventType.MESSAGE_ADD_REACTION -> {
                PusherMessageReactionAddPayload::class.java
            }

            EventType.MESSAGE_DELETE_REACTION -> {
                PusherMessageReactionDeletePayload::class.java
            }

            EventType.MESSAGE_USER_TYPING -> {
                PusherMessageUserTypingPayload::class.java
            }

            // USER_UPDATE and USER_SIGNED_UP_TO_WORKSPACE share PusherUserUpdatePayload. Only
            // USER_UPDATE may become a SystemEvent; USER_SIGNED_UP_TO_WORKSPACE is always a
            // GroupEvent.
            EventType.USER_UPDATE,
            EventType.USER_SIGNED_UP_TO_WORKSPACE -> {
                PusherUserUpdatePayload::class.java
            }

            EventType.USER_DELETED -> {
                PusherUserDeletedPayload::class.java
            }

            EventType.USER_JOIN_WORKSPACE -> {
                PusherUserJoinWorkspacePayload::class.java
            }

            EventType.USER_WORKSPACE_ROLE_UPDATE -> {
                PusherUserWorkspaceRolePayload::class.java
            }

            EventType.WORKSPACE_UPDATE -> {
                PusherWorkspaceUpdatePayload::class.java
            }

            // WORKSPACE_DEACTIVATED has no payload model either and maps to Unit::class.java.
            EventType.WORKSPACE_DEACTIVATED -> {
                Unit::class.java
            }

            // WORKSPACE_ARCHIVED is read into PusherUserArchivedPayload, not a workspace-named
            // class.
            EventType.WORKSPACE_ARCHIVED -> {
                PusherUserArchivedPayload::class.java
            }

            EventType.ONLINE_USERS -> {
                PusherOnlineStatusPayload::class.java
            }

            EventType.REMOTE_PROPERTIES -> {
                PusherRemotePropertiesPayload::class.java
            }

            EventType.ONLINE_STATUS_CHANGE -> {
                PusherOnlineStatusChangePayload::class.java
            }

            EventType.INCREMENT_UNREAD_COUNT -> {
                PusherIncrementUnreadCountPayload::class.java
            }

            EventType.CHANGE_UNREAD_COUNT -> {
                PusherChangeUnreadCountPayload::class.java
            }

            EventType.SESSION_TERMINATED -> {
                PusherSessionTerminatedPayload::class.java
            }

            // USER_STATE is read into PusherGroupStatePayload, whose name differs from the
            // constant's.
            EventType.USER_STATE -> {
                PusherGroupStatePayload::class.java
            }

            EventType.ADDITIONAL_WORKSPACE_STATE -> {
                PusherAdditionalWorkspaceState::class.java
            }

            EventType.SECRET_GROUP_KEY_REQUEST_RECEIVE -> {
                PusherSecretGroupKeyRequestReceivePayload::class.java
            }

            EventType.SECRET_GROUP_KEY_REQUEST_CREATE -> {
                PusherSecretGroupKeyRequestCreatePayload::class.java
            }

            EventType.SECRET_GROUP_KEY_REQUEST_DECLINE -> {
                PusherSecretGroupKeyRequestDeclinePayload::class.java
            }

            EventType.SECRET_GROUP_KEY_REQUEST_ME_APPROVE -> {
                PusherSecretGroupKeyRequestMeApprovePayload::class.java
            }

            EventType.GROUP_SECRET_PUB_KEY -> {
                PusherGroupSecretPubKeyPayload::class.java
            }

            // Casting and cancelling a vote share one payload class and are both SystemEvents, so
            // only the constant distinguishes them.
            EventType.POLL_MY_VOTE,
            EventType.POLL_MY_VOTE_CANCEL -> {
                PusherPollMyVotePayload::class.java
            }

            // VCS_CALL_P2P_UPGRADED reuses the call-started payload class; both events are
            // optional in the processing table.
            EventType.VCS_CALL_STARTED,
            EventType.VCS_CALL_P2P_UPGRADED -> {
                PusherVcsCallStartedPayload::class.java
            }

            EventType.VCS_CALL_ANSWERED -> {
                PusherVcsCallAnsweredPayload::class.java
            }

            EventType.VCS_CALL_ENDED -> {
                PusherVcsCallEndedPayload::class.java
            }

            EventType.VCS_CALL_ENTRY -> {
                PusherVcsCallEntryPayload::class.java
            }

            EventType.VCS_CALL_ENTRY_DELETED -> {
                PusherVcsCallEntryDeletedPayload::class.java
            }

            EventType.POLL_FINISH -> {
                PusherPollFinishedPayload::class.java
            }

            EventType.VCS_CALL_PARTICIPANTS_NUM_CHANGED -> {
                PusherVcsCallParticipantsNumChangedPayload::class.java
            }

            EventType.NEXT_START_EVENT -> {
                PusherNextStartEventPayload::class.java
            }

            EventType.START_MESSAGES_AUTO_DELETION_JOB -> {
                PusherStartMessagesAutoDeletionJobPayload::class.java
            }

            EventType.MESSAGES_DELETED -> {
                PusherMessagesDeletePayload::class.java
            }

            EventType.MESSAGES_DELETED_COMPLETELY -> {
                PusherMessagesDeleteCompletelyPayload::class.java
            }

            EventType.VCS_MISSED_CALLS_COUNTER -> {
                PusherVcsMissedCallsCounterPayload::class.java
            }

            // POLL_STATISTICS_UPDATE gets its own class, unlike the two vote events. In the
            // processing table it is a GroupEvent whose group id may be null.
            EventType.POLL_STATISTICS_UPDATE -> PusherPollStatisticsUpdatePayload::class.java
        }
    }

}
