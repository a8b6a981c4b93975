/*
 * Models one push event as decoded by Moshi: a string event type plus a flat set of optional
 * payload slots, each bound to a fixed JSON key. The nested EventType enum lists the known event
 * names as constants. Its entries' value strings and JSON names both equal the wire text, so a raw
 * eventType can be matched to an entry by comparing strings. Nothing in the class ties an event
 * type to a payload slot. Pairing the two, and deciding which slot to read for a given type, is
 * left to the code that consumes a decoded instance.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PusherPayloads(
    @Json(name = "eventType")
    val eventType: String? = null,
    @Json(name = "pusherEventDataHolder")
    val pusherEventDataHolder: PusherEventDataHolder? = null,
    @Json(name = "accountRecoveryPayload")
    val accountRecoveryPayload: PusherAccountRecoveryPayload? = null,
    @Json(name = "accountUpdatePayload")
    val accountUpdatePayload: PusherAccountUpdatePayload? = null,
    @Json(name = "blockUserPayload")
    val blockUserPayload: PusherBlockUserPayload? = null,
    @Json(name = "changeUnreadCountPayload")
    val changeUnreadCountPayload: PusherChangeUnreadCountPayload? = null,
    @Json(name = "pusherIncrementUnreadCountPayload")
    val pusherIncrementUnreadCountPayload: PusherIncrementUnreadCountPayload? = null,
    @Json(name = "remotePropertiesPayload")
    val remotePropertiesPayload: PusherRemotePropertiesPayload? = null,
    @Json(name = "groupCreateP2PPayload")
    val groupCreateP2PPayload: PusherGroupCreateP2PPayload? = null,
    @Json(name = "pusherGroupSecretPubKeyPayload")
    val pusherGroupSecretPubKeyPayload: PusherGroupSecretPubKeyPayload? = null,
    @Json(name = "groupCreatePayload")
    val groupCreatePayload: PusherGroupCreatePayload? = null,
    @Json(name = "groupDeletePayload")
    val groupDeletePayload: PusherGroupDeletePayload? = null,
    @Json(name = "groupEditAdminPayload")
    val groupEditAdminPayload: PusherGroupEditAdminPayload? = null,
    @Json(name = "pusherGroupEditAdminPayload")
    val pusherGroupEditAdminPayload: PusherGroupEditAdminPayload? = null,
    @Json(name = "groupHistoryClearPayload")
    val groupHistoryClearPayload: PusherGroupHistoryClearPayload? = null,
    @Json(name = "groupMeAddPayload")
    val groupMeAddPayload: PusherGroupMeAddPayload? = null,
    @Json(name = "groupMeJoinPayload")
    val groupMeJoinPayload: PusherGroupMeJoinPayload? = null,
    @Json(name = "groupMeLeavePayload")
    val groupMeLeavePayload: PusherGroupMeLeavePayload? = null,
    @Json(name = "groupMeRemovePayload")
    val groupMeRemovePayload: PusherGroupMeRemovePayload? = null,
    @Json(name = "pusherGroupTransferOwnershipPayload")
    val pusherGroupTransferOwnershipPayload: PusherGroupTransferOwnershipPayload? = null,
    @Json(name = "groupUpdateNotificationPayload")
    val groupUpdateNotificationPayload: PusherGroupUpdateNotificationPayload? = null,
    @Json(name = "groupUpdatePayload")
    val groupUpdatePayload: PusherGroupUpdatePayload? = null,
    @Json(name = "groupUpdatePinPayload")
    val groupUpdatePinPayload: PusherGroupUpdatePinPayload? = null,
    @Json(name = "pusherGroupUpdateUnreadPayload")
    val pusherGroupUpdateUnreadPayload: PusherGroupUpdateUnreadPayload? = null,
    @Json(name = "groupJoinAddPayload")
    val groupJoinAddPayload: PusherGroupUserJoinPayload? = null,
    @Json(name = "groupUserJoinPayload")
    val groupUserJoinPayload: PusherGroupUserJoinPayload? = null,
    @Json(name = "groupUserLeavePayload")
    val groupUserLeavePayload: PusherGroupUserLeavePayload? = null,
    @Json(name = "groupUserRemovePayload")
    val groupUserRemovePayload: PusherGroupUserRemovePayload? = null,
    @Json(name = "groupUsersAddPayload")
    val groupUsersAddPayload: PusherGroupUsersAddPayload? = null,
    @Json(name = "messageConfirmAnyReadPayload")
    val messageConfirmAnyReadPayload: PusherMessageConfirmAnyReadPayload? = null,
    @Json(name = "messageConfirmReadPayload")
    val messageConfirmReadPayload: PusherMessageConfirmReadPayload? = null,
    @Json(name = "messageDeleteDraftPayload")
    val messageDeleteDraftPayload: PusherMessageDeleteDraftPayload? = null,
    @Json(name = "messagesDeletePayload")
    val messagesDeletePayload: PusherMessagesDeletePayload? = null,
    @Json(name = "messageDeletePayload")
    val messageDeletePayload: PusherMessageDeletePayload? = null,
    @Json(name = "messagePayload")
    val messagePayload: PusherMessagePayload? = null,
    @Json(name = "messagePinPayload")
    val messagePinPayload: PusherMessagePinPayload? = null,
    @Json(name = "messageReactionAddPayload")
    val messageReactionAddPayload: PusherMessageReactionAddPayload? = null,
    @Json(name = "messageReactionDeletePayload")
    val messageReactionDeletePayload: PusherMessageReactionDeletePayload? = null,
    @Json(name = "messageSaveDraftPayload")
    val messageSaveDraftPayload: PusherMessageSaveDraftPayload? = null,
    @Json(name = "pusherGroupDearchivePayload")
    val pusherGroupDearchivePayload: PusherGroupDearchivePayload? = null,
    @Json(name = "messageUnpinPayload")
    val messageUnpinPayload: PusherMessageUnpinPayload? = null,
    @Json(name = "messageUpdatePayload")
    val messageUpdatePayload: PusherMessageUpdatePayload? = null,
    @Json(name = "pusherMessageUserTypingPayload")
    val pusherMessageUserTypingPayload: PusherMessageUserTypingPayload? = null,
    @Json(name = "onlineStatusChangePayload")
    val onlineStatusChangePayload: PusherOnlineStatusChangePayload? = null,
    @Json(name = "onlineUsersPayload")
    val onlineUsersPayload: PusherOnlineUsersPayload? = null,
    @Json(name = "readPinnedMessagePayload")
    val readPinnedMessagePayload: PusherReadPinnedMessagePayload? = null,
    @Json(name = "unauthorizedPayload")
    val unauthorizedPayload: PusherUnauthorizedPayload? = null,
    @Json(name = "unblockUserPayload")
    val unblockUserPayload: PusherUnblockUserPayload? = null,
    @Json(name = "userBeenBlockedPayload")
    val userBeenBlockedPayload: PusherUserBeenBlockedPayload? = null,
    @Json(name = "userBeenUnblockedPayload")
    val userBeenUnblockedPayload: PusherUserBeenUnblockedPayload? = null,
    @Json(name = "userDeletedPayload")
    val userDeletedPayload: PusherUserDeletedPayload? = null,
    @Json(name = "pusherWorkspaceArchivedPayload")
    val pusherWorkspaceArchivedPayload: PusherWorkspaceArchivedPayload? = null,
    @Json(name = "pusherGroupStatePayload")
    val pusherGroupStatePayload: PusherGroupStatePayload? = null,
    @Json(name = "pusherNextStartEventPayload")
    val pusherNextStartEventPayload: PusherNextStartEventPayload? = null,
    @Json(name = "additionalWorkspaceStatePayload")
    val additionalWorkspaceStatePayload: AdditionalWorkspaceStatePayload? = null,
    @Json(name = "userUpdatePayload")
    val userUpdatePayload: PusherUserUpdatePayload? = null,
    @Json(name = "userWorkspaceRoleUpdatePayload")
    val userWorkspaceRoleUpdatePayload: PusherUserWorkspaceRoleUpdatePayload? = null,
    @Json(name = "userWorkspaceUpdatePayload")
    val userWorkspaceUpdatePayload: PusherWorkspaceUpdatePayload? = null,
    @Json(name = "contactJoinedPayload")
    val contactJoinedPayload: PusherContactJoinedPayload? = null,
    @Json(name = "contactCreatedPayload")
    val contactCreatedPayload: PusherContactCreatedPayload? = null,
    @Json(name = "contactDeletePayload")
    val contactDeletePayload: PusherContactDeletePayload? = null,
    @Json(name = "contactUpdatePayload")
    val contactUpdatePayload: PusherContactUpdatePayload? = null,
    @Json(name = "pusherUserJoinWorkspacePayload")
    val pusherUserJoinWorkspacePayload: PusherUserJoinWorkspacePayload? = null,
    @Json(name = "pusherWorkspaceDeactivatedPayload")
    val pusherWorkspaceDeactivatedPayload: PusherWorkspaceDeactivatedPayload? = null,
    @Json(name = "pusherAccountSettingsUpdatePayload")
    val pusherAccountSettingsUpdatePayload: PusherAccountSettingsUpdatePayload? = null,
    @Json(name = "pusherSessionTerminatedPayload")
    val pusherSessionTerminatedPayload: PusherSessionTerminatedPayload? = null,
    @Json(name = "pusherVcsCallStartedPayload")
    val pusherVcsCallStartedPayload: PusherVcsCallStartedPayload? = null,
    @Json(name = "pusherVcsCallEndedPayload")
    val pusherVcsCallEndedPayload: PusherVcsCallEndedPayload? = null,
    @Json(name = "pusherVcsCallParticipantsNumChangedPayload")
    val pusherVcsCallParticipantsNumChangedPayload: PusherVcsCallParticipantsNumChangedPayload? = null,
    @Json(name = "pusherVcsCallAnsweredPayload")
    val pusherVcsCallAnsweredPayload: PusherVcsCallAnsweredPayload? = null,
    @Json(name = "pusherVcsCallP2PEstablishedPayload")
    val pusherVcsCallP2PEstablishedPayload: PusherVcsCallP2PEstablishedPayload? = null,
    @Json(name = "pusherGroupP2PHiddenPayload")
    val pusherGroupP2PHiddenPayload: PusherGroupP2PHiddenPayload? = null,
    @Json(name = "pusherGroupP2PRestoredPayload")
    val pusherGroupP2PRestoredPayload: PusherGroupP2PRestoredPayload? = null,
    @Json(name = "pusherSecretGroupKeyRequestCreatePayload")
    val pusherSecretGroupKeyRequestCreatePayload: PusherSecretGroupKeyRequestCreatePayload? = null,
    @Json(name = "pusherSecretGroupKeyRequestMeApprovePayload")
    val pusherSecretGroupKeyRequestMeApprovePayload: PusherSecretGroupKeyRequestMeApprovePayload? = null,
    @Json(name = "pusherSecretGroupKeyRequestReceivePayload")
    val pusherSecretGroupKeyRequestReceivePayload: PusherSecretGroupKeyRequestReceivePayload? = null,
    @Json(name = "pusherSecretGroupKeyRequestDeclinePayload")
    val pusherSecretGroupKeyRequestDeclinePayload: PusherSecretGroupKeyRequestDeclinePayload? = null,
    @Json(name = "pusherPollStatisticsUpdatePayload")
    val pusherPollStatisticsUpdatePayload: PusherPollStatisticsUpdatePayload? = null,
    @Json(name = "pusherPollFinishedPayload")
    val pusherPollFinishedPayload: PusherPollFinishedPayload? = null,
    @Json(name = "pusherPollMyVotePayload")
    val pusherPollMyVotePayload: PusherPollMyVotePayload? = null,
    @Json(name = "pushTokenInvalidated")
    val pushTokenInvalidated: PushTokenInvalidated? = null,
    @Json(name = "pusherVcsCallEntryPayload")
    val pusherVcsCallEntryPayload: PusherVcsCallEntryPayload? = null,
    @Json(name = "pusherVcsCallEntryDeletedPayload")
    val pusherVcsCallEntryDeletedPayload: PusherVcsCallEntryDeletedPayload? = null,
    @Json(name = "pusherVcsMissedCallsCounterPayload")
    val pusherVcsMissedCallsCounterPayload: PusherVcsMissedCallsCounterPayload? = null,
    @Json(name = "pusherSyncPayload")
    val pusherSyncPayload: PusherSyncPayload? = null,
    @Json(name = "startMessagesAutoDeletionJobPayload")
    val startMessagesAutoDeletionJobPayload: PusherStartMessagesAutoDeletionJobPayload? = null,
    @Json(name = "pusherMessagesDeleteCompletelyPayload")
    val pusherMessagesDeleteCompletelyPayload: PusherMessagesDeleteCompletelyPayload? = null
) {
    // eventType above is a plain String, not this enum, so an event name with no entry here still
    // decodes without error and only fails to match any constant. With generateAdapter set to
    // false, Moshi's code generator makes no adapter for the enum. Moshi's built-in enum handling
    // then reads and writes the @Json names, so reordering entries changes ordinals but not the
    // JSON form.
    @JsonClass(generateAdapter = false)
    enum class EventType(val value: String) {
        @Json(name = "USER_STATE")
        USER_STATE("USER_STATE"),
        @Json(name = "NEXT_START_EVENT")
        NEXT_START_EVENT("NEXT_START_EVENT"),
        /**
         * The ADDITIONAL_WORKSPACE_STATE and NEXT_START_EVENT entries share stems with
         * additionalWorkspaceStatePayload and pusherNextStartEventPayload. USER_STATE has no slot
         * of its own named after it.
         */
        @Json(name = "ADDITIONAL_WORKSPACE_STATE")
        ADDITIONAL_WORKSPACE_STATE("ADDITIONAL_WORKSPACE_STATE"),

        /**
         * The slot names do not always follow the entry names. GROUP_CREATE lines up with
         * groupCreatePayload and GROUP_CREATE_P2P with groupCreateP2PPayload.
         * GROUP_CREATE_SECRET_P2P has no slot with a matching stem.
         */
        @Json(name = "GROUP_CREATE")
        GROUP_CREATE("GROUP_CREATE"),
        @Json(name = "GROUP_CREATE_P2P")
        GROUP_CREATE_P2P("GROUP_CREATE_P2P"),
        @Json(name = "GROUP_CREATE_SECRET_P2P")
        GROUP_CREATE_SECRET_P2P("GROUP_CREATE_SECRET_P2P"),
        @Json(name = "GROUP_SECRET_PUB_KEY")
        GROUP_SECRET_PUB_KEY("GROUP_SECRET_PUB_KEY"),
        @Json(name = "GROUP_DELETE")
        GROUP_DELETE("GROUP_DELETE"),
        @Json(name = "GROUP_HISTORY_CLEAR")
        GROUP_HISTORY_CLEAR("GROUP_HISTORY_CLEAR"),
        /**
         * GROUP_MY_HISTORY_CLEAR has no slot of its own. Only GROUP_HISTORY_CLEAR shares a stem
         * with a slot, groupHistoryClearPayload.
         */
        @Json(name = "GROUP_MY_HISTORY_CLEAR")
        GROUP_MY_HISTORY_CLEAR("GROUP_MY_HISTORY_CLEAR"),
        @Json(name = "GROUP_UPDATE")
        GROUP_UPDATE("GROUP_UPDATE"),
        @Json(name = "GROUP_P2P_HIDDEN")
        GROUP_P2P_HIDDEN("GROUP_P2P_HIDDEN"),
        @Json(name = "GROUP_P2P_RESTORED")
        GROUP_P2P_RESTORED("GROUP_P2P_RESTORED"),
        @Json(name = "GROUP_UPDATE_NOTIFICATION")
        GROUP_UPDATE_NOTIFICATION("GROUP_UPDATE_NOTIFICATION"),
        @Json(name = "GROUP_UPDATE_PIN")
        GROUP_UPDATE_PIN("GROUP_UPDATE_PIN"),
        /**
         * GROUP_UPDATE_UNREAD pairs by stem with pusherGroupUpdateUnreadPayload, which carries the
         * pusher prefix, while GROUP_UPDATE_PIN pairs with groupUpdatePinPayload, which does not.
         * Both spellings have to be kept in mind when adding a case.
         */
        @Json(name = "GROUP_UPDATE_UNREAD")
        GROUP_UPDATE_UNREAD("GROUP_UPDATE_UNREAD"),
        @Json(name = "GROUP_USERS_ADD")
        GROUP_USERS_ADD("GROUP_USERS_ADD"),
        @Json(name = "GROUP_EDIT_ADMIN")
        GROUP_EDIT_ADMIN("GROUP_EDIT_ADMIN"),
        @Json(name = "GROUP_TRANSFER_OWNERSHIP")
        GROUP_TRANSFER_OWNERSHIP("GROUP_TRANSFER_OWNERSHIP"),
        /**
         * GROUP_USER_JOIN shares a stem with groupUserJoinPayload. The groupJoinAddPayload slot
         * holds the same payload type under a different key, so a consumer reading only one of
         * them ignores the other.
         */
        @Json(name = "GROUP_USER_JOIN")
        GROUP_USER_JOIN("GROUP_USER_JOIN"),
        @Json(name = "GROUP_ME_ADD")
        GROUP_ME_ADD("GROUP_ME_ADD"),
        @Json(name = "GROUP_ME_JOIN")
        GROUP_ME_JOIN("GROUP_ME_JOIN"),
        @Json(name = "GROUP_USER_LEAVE")
        GROUP_USER_LEAVE("GROUP_USER_LEAVE"),
        @Json(name = "GROUP_ME_LEAVE")
        GROUP_ME_LEAVE("GROUP_ME_LEAVE"),
        @Json(name = "GROUP_USER_REMOVE")
        GROUP_USER_REMOVE("GROUP_USER_REMOVE"),
        @Json(name = "GROUP_ME_REMOVE")
        GROUP_ME_REMOVE("GROUP_ME_REMOVE"),

        /**
         * These four entries line up one to one with the pusherSecretGroupKeyRequest slots:
         * Create, MeApprove, Receive and Decline.
         */
        @Json(name = "SECRET_GROUP_KEY_REQUEST_CREATE")
        SECRET_GROUP_KEY_REQUEST_CREATE("SECRET_GROUP_KEY_REQUEST_CREATE"),
        @Json(name = "SECRET_GROUP_KEY_REQUEST_ME_APPROVE")
        SECRET_GROUP_KEY_REQUEST_ME_APPROVE("SECRET_GROUP_KEY_REQUEST_ME_APPROVE"),
        @Json(name = "SECRET_GROUP_KEY_REQUEST_RECEIVE")
        SECRET_GROUP_KEY_REQUEST_RECEIVE("SECRET_GROUP_KEY_REQUEST_RECEIVE"),
        @Json(name = "SECRET_GROUP_KEY_REQUEST_DECLINE")
        SECRET_GROUP_KEY_REQUEST_DECLINE("SECRET_GROUP_KEY_REQUEST_DECLINE"),

        @Json(name = "MESSAGE_CONFIRM_READ")
        MESSAGE_CONFIRM_READ("MESSAGE_CONFIRM_READ"),
        @Json(name = "START_MESSAGES_AUTO_DELETION_JOB")
        START_MESSAGES_AUTO_DELETION_JOB("START_MESSAGES_AUTO_DELETION_JOB"),
        @Json(name = "MESSAGE_CONFIRM_ANY_READ")
        MESSAGE_CONFIRM_ANY_READ("MESSAGE_CONFIRM_ANY_READ"),
        /**
         * Entry and slot stems differ slightly here. MESSAGES_DELETED faces messagesDeletePayload,
         * and MESSAGES_DELETED_COMPLETELY faces pusherMessagesDeleteCompletelyPayload. A search by
         * exact stem will not find the pair.
         */
        @Json(name = "MESSAGES_DELETED")
        MESSAGES_DELETED("MESSAGES_DELETED"),
        @Json(name = "MESSAGES_DELETED_COMPLETELY")
        MESSAGES_DELETED_COMPLETELY("MESSAGES_DELETED_COMPLETELY"),
        @Json(name = "MESSAGE_DELETE")
        MESSAGE_DELETE("MESSAGE_DELETE"),
        @Json(name = "MESSAGE_SAVE_DRAFT")
        MESSAGE_SAVE_DRAFT("MESSAGE_SAVE_DRAFT"),
        @Json(name = "MESSAGE_DELETE_DRAFT")
        MESSAGE_DELETE_DRAFT("MESSAGE_DELETE_DRAFT"),
        /**
         * The MESSAGE entry is a prefix of many other entry names. Matching must compare whole
         * strings: a prefix test on "MESSAGE" would also accept "MESSAGE_UPDATE" and the rest.
         */
        @Json(name = "MESSAGE")
        MESSAGE("MESSAGE"),
        @Json(name = "GROUP_DEARCHIVE")
        GROUP_DEARCHIVE("GROUP_DEARCHIVE"),
        @Json(name = "MESSAGE_UPDATE")
        MESSAGE_UPDATE("MESSAGE_UPDATE"),
        @Json(name = "MESSAGE_PIN")
        MESSAGE_PIN("MESSAGE_PIN"),
        @Json(name = "MESSAGE_UNPIN")
        MESSAGE_UNPIN("MESSAGE_UNPIN"),
        @Json(name = "READ_PINNED_MESSAGE")
        READ_PINNED_MESSAGE("READ_PINNED_MESSAGE"),
        /**
         * The word order flips between entry and slot. MESSAGE_ADD_REACTION faces
         * messageReactionAddPayload, and MESSAGE_DELETE_REACTION faces
         * messageReactionDeletePayload.
         */
        @Json(name = "MESSAGE_ADD_REACTION")
        MESSAGE_ADD_REACTION("MESSAGE_ADD_REACTION"),
        @Json(name = "MESSAGE_DELETE_REACTION")
        MESSAGE_DELETE_REACTION("MESSAGE_DELETE_REACTION"),
        @Json(name = "MESSAGE_USER_TYPING")
        MESSAGE_USER_TYPING("MESSAGE_USER_TYPING"),

        @Json(name = "USER_UPDATE")
        USER_UPDATE("USER_UPDATE"),
        @Json(name = "USER_WORKSPACE_ROLE_UPDATE")
        USER_WORKSPACE_ROLE_UPDATE("USER_WORKSPACE_ROLE_UPDATE"),
        /**
         * USER_SIGNED_UP_TO_WORKSPACE has no slot with a matching stem. USER_JOIN_WORKSPACE
         * further down shares one with pusherUserJoinWorkspacePayload.
         */
        @Json(name = "USER_SIGNED_UP_TO_WORKSPACE")
        USER_SIGNED_UP_TO_WORKSPACE("USER_SIGNED_UP_TO_WORKSPACE"),
        @Json(name = "USER_DELETED")
        USER_DELETED("USER_DELETED"),
        @Json(name = "WORKSPACE_ARCHIVED")
        WORKSPACE_ARCHIVED("WORKSPACE_ARCHIVED"),
        @Json(name = "USER_JOIN_WORKSPACE")
        USER_JOIN_WORKSPACE("USER_JOIN_WORKSPACE"),
        /**
         * ACCOUNT_RECOVERED faces accountRecoveryPayload, whose stem differs.
         * ACCOUNT_SETTINGS_UPDATE faces pusherAccountSettingsUpdatePayload.
         */
        @Json(name = "ACCOUNT_RECOVERED")
        ACCOUNT_RECOVERED("ACCOUNT_RECOVERED"),
        @Json(name = "ACCOUNT_UPDATE")
        ACCOUNT_UPDATE("ACCOUNT_UPDATE"),
        @Json(name = "ACCOUNT_SETTINGS_UPDATE")
        ACCOUNT_SETTINGS_UPDATE("ACCOUNT_SETTINGS_UPDATE"),
        /**
         * CLIENT_PROPERTIES has no slot of its own. REMOTE_PROPERTIES shares a stem with
         * remotePropertiesPayload.
         */
        @Json(name = "CLIENT_PROPERTIES")
        CLIENT_PROPERTIES("CLIENT_PROPERTIES"),
        @Json(name = "REMOTE_PROPERTIES")
        REMOTE_PROPERTIES("REMOTE_PROPERTIES"),

        /**
         * POLL_FINISH faces pusherPollFinishedPayload. POLL_MY_VOTE and POLL_MY_VOTE_CANCEL both
         * share the stem of pusherPollMyVotePayload, the only poll vote slot.
         */
        @Json(name = "POLL_STATISTICS_UPDATE")
        POLL_STATISTICS_UPDATE("POLL_STATISTICS_UPDATE"),
        @Json(name = "POLL_FINISH")
        POLL_FINISH("POLL_FINISH"),
        @Json(name = "POLL_MY_VOTE")
        POLL_MY_VOTE("POLL_MY_VOTE"),
        @Json(name = "POLL_MY_VOTE_CANCEL")
        POLL_MY_VOTE_CANCEL("POLL_MY_VOTE_CANCEL"),

        /**
         * The four block entries line up with blockUserPayload, userBeenBlockedPayload,
         * unblockUserPayload and userBeenUnblockedPayload.
         */
        @Json(name = "BLOCK_USER")
        BLOCK_USER("BLOCK_USER"),
        @Json(name = "USER_BEEN_BLOCKED")
        USER_BEEN_BLOCKED("USER_BEEN_BLOCKED"),
        @Json(name = "UNBLOCK_USER")
        UNBLOCK_USER("UNBLOCK_USER"),
        @Json(name = "USER_BEEN_UNBLOCKED")
        USER_BEEN_UNBLOCKED("USER_BEEN_UNBLOCKED"),

        /**
         * WORKSPACE_UPDATE shares its stem with the slot type PusherWorkspaceUpdatePayload, but
         * the slot's key is userWorkspaceUpdatePayload.
         */
        @Json(name = "WORKSPACE_UPDATE")
        WORKSPACE_UPDATE("WORKSPACE_UPDATE"),

        @Json(name = "VCS_CALL_STARTED")
        VCS_CALL_STARTED("VCS_CALL_STARTED"),
        @Json(name = "VCS_CALL_ENDED")
        VCS_CALL_ENDED("VCS_CALL_ENDED"),
        @Json(name = "VCS_CALL_ANSWERED")
        VCS_CALL_ANSWERED("VCS_CALL_ANSWERED"),
        @Json(name = "VCS_CALL_PARTICIPANTS_NUM_CHANGED")
        VCS_CALL_PARTICIPANTS_NUM_CHANGED("VCS_CALL_PARTICIPANTS_NUM_CHANGED"),
        /**
         * VCS_CALL_P2P_UPGRADED does not share its stem with any slot. The nearest VCS call slot
         * by name is pusherVcsCallP2PEstablishedPayload.
         */
        @Json(name = "VCS_CALL_P2P_UPGRADED")
        VCS_CALL_P2P_UPGRADED("VCS_CALL_P2P_UPGRADED"),

        @Json(name = "ONLINE_STATUS_CHANGE")
        ONLINE_STATUS_CHANGE("ONLINE_STATUS_CHANGE"),
        @Json(name = "ONLINE_USERS")
        ONLINE_USERS("ONLINE_USERS"),

        /**
         * PING has no payload slot named after it. Decoding such an event yields eventType "PING"
         * with every slot left null.
         */
        @Json(name = "PING")
        PING("PING"),

        @Json(name = "SYNC")
        SYNC("SYNC"),

        /**
         * INCREMENT_UNREAD_COUNT faces pusherIncrementUnreadCountPayload, with the prefix, and
         * CHANGE_UNREAD_COUNT faces changeUnreadCountPayload, without it.
         */
        @Json(name = "INCREMENT_UNREAD_COUNT")
        INCREMENT_UNREAD_COUNT("INCREMENT_UNREAD_COUNT"),
        @Json(name = "CHANGE_UNREAD_COUNT")
        CHANGE_UNREAD_COUNT("CHANGE_UNREAD_COUNT"),
        /**
         * FORCE_DROP_CACHE and USER_INTEGRATED_TO_WORKSPACE have no slots named after them.
         * WORKSPACE_DEACTIVATED faces pusherWorkspaceDeactivatedPayload.
         */
        @Json(name = "FORCE_DROP_CACHE")
        FORCE_DROP_CACHE("FORCE_DROP_CACHE"),
        @Json(name = "USER_INTEGRATED_TO_WORKSPACE")
        USER_INTEGRATED_TO_WORKSPACE("USER_INTEGRATED_TO_WORKSPACE"),

        @Json(name = "WORKSPACE_DEACTIVATED")
        WORKSPACE_DEACTIVATED("WORKSPACE_DEACTIVATED"),

        @Json(name = "CONTACT_JOINED")
        CONTACT_JOINED("CONTACT_JOINED"),
        /**
         * CONTACT_CREATE faces contactCreatedPayload, whose stem uses the past tense.
         * CONTACT_UPDATE and CONTACT_DELETE match contactUpdatePayload and contactDeletePayload
         * exactly.
         */
        @Json(name = "CONTACT_CREATE")
        CONTACT_CREATE("CONTACT_CREATE"),
        @Json(name = "CONTACT_UPDATE")
        CONTACT_UPDATE("CONTACT_UPDATE"),
        @Json(name = "CONTACT_DELETE")
        CONTACT_DELETE("CONTACT_DELETE"),

        @Json(name = "SESSION_TERMINATED")
        SESSION_TERMINATED("SESSION_TERMINATED"),

        /**
         * The matching slot key is pushTokenInvalidated, with no Payload suffix, unlike every
         * other slot in the class.
         */
        @Json(name = "PUSH_TOKEN_INVALIDATED")
        PUSH_TOKEN_INVALIDATED("PUSH_TOKEN_INVALIDATED"),

        @Json(name = "VCS_CALL_ENTRY")
        VCS_CALL_ENTRY("VCS_CALL_ENTRY"),
        @Json(name = "VCS_CALL_ENTRY_DELETED")
        VCS_CALL_ENTRY_DELETED("VCS_CALL_ENTRY_DELETED"),
        /**
         * This is the last entry, so it has no trailing comma. An entry appended after it needs a
         * comma added here to compile.
         */
        @Json(name = "VCS_MISSED_CALLS_COUNTER")
        VCS_MISSED_CALLS_COUNTER("VCS_MISSED_CALLS_COUNTER")
    }
}
