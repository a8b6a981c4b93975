/*
 * Describes one backend event in the shape Moshi maps to and from JSON: each property's @Json name
 * equals its Kotlin name, and the nested Type enum lists the known event type strings. The type
 * field is a plain String rather than Type, so an event whose type is not among the constants
 * still decodes, and turning it into a constant means matching it against a value. payload is kept
 * as a raw String, so nothing here checks its contents. workspaceId and streamingDetails may be
 * null and default to null; streamingDetails carries the user and session id lists of
 * GroupEventStreamingDetails.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Group event as sent by the backend.
 *
 * [type] holds one of the [Type] values, [payload] the event body.
 */
data class GroupEventEntity(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "type") val type: String,
    @Json(name = "payload") val payload: String,
    @Json(name = "workspaceId") val workspaceId: Long? = null,
    @Json(name = "streamingDetails") val streamingDetails: GroupEventStreamingDetails? = null,
) {
    /**
     * Group event types the backend sends.
     *
     * @param value event type name
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "USER_STATE")
        USER_STATE("USER_STATE"),

        @Json(name = "NEXT_START_EVENT")
        NEXT_START_EVENT("NEXT_START_EVENT"),

        @Json(name = "ADDITIONAL_WORKSPACE_STATE")
        ADDITIONAL_WORKSPACE_STATE("ADDITIONAL_WORKSPACE_STATE"),

        /**
         * Declaration order sets each constant's ordinal and the order of Type.values(); inserting
         * a constant mid-list shifts the ordinals of every constant after it, while the wire
         * strings stay the same.
         */
        @Json(name = "GROUP_CREATE")
        GROUP_CREATE("GROUP_CREATE"),

        /**
         * GROUP_CREATE, GROUP_CREATE_P2P and GROUP_CREATE_SECRET_P2P are separate constants;
         * matching is on the whole string, so GROUP_CREATE_P2P never falls under GROUP_CREATE
         * through their shared prefix.
         */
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

        @Json(name = "GROUP_UPDATE_UNREAD")
        GROUP_UPDATE_UNREAD("GROUP_UPDATE_UNREAD"),

        @Json(name = "GROUP_USERS_ADD")
        GROUP_USERS_ADD("GROUP_USERS_ADD"),

        @Json(name = "GROUP_EDIT_ADMIN")
        GROUP_EDIT_ADMIN("GROUP_EDIT_ADMIN"),

        @Json(name = "GROUP_TRANSFER_OWNERSHIP")
        GROUP_TRANSFER_OWNERSHIP("GROUP_TRANSFER_OWNERSHIP"),

        @Json(name = "GROUP_USER_JOIN")
        GROUP_USER_JOIN("GROUP_USER_JOIN"),

        /**
         * The GROUP_USER_ and GROUP_ME_ pairs, such as GROUP_USER_JOIN and GROUP_ME_JOIN, are
         * distinct strings, so each needs its own case wherever type is compared against these
         * values.
         */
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
         * The four SECRET_GROUP_KEY_REQUEST_ constants share a prefix, but only an exact string
         * selects one of them; a prefix test would lump all four together.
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
         * MESSAGES_DELETED is a prefix of MESSAGES_DELETED_COMPLETELY; an exact comparison keeps
         * the two apart, whereas a startsWith check for the first would also catch the second.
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
         * MESSAGE is a prefix of many other strings here, such as MESSAGE_UPDATE and MESSAGE_PIN,
         * so only whole-string equality identifies it.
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

        @Json(name = "MESSAGE_ADD_REACTION")
        MESSAGE_ADD_REACTION("MESSAGE_ADD_REACTION"),

        @Json(name = "MESSAGE_DELETE_REACTION")
        MESSAGE_DELETE_REACTION("MESSAGE_DELETE_REACTION"),

        @Json(name = "MESSAGE_USER_TYPING")
        MESSAGE_USER_TYPING("MESSAGE_USER_TYPING"),

        @Json(name = "MESSAGE_USER_RECORDING_VOICE")
        MESSAGE_USER_RECORDING_VOICE("MESSAGE_USER_RECORDING_VOICE"),

        @Json(name = "USER_UPDATE")
        USER_UPDATE("USER_UPDATE"),

        @Json(name = "USER_WORKSPACE_ROLE_UPDATE")
        USER_WORKSPACE_ROLE_UPDATE("USER_WORKSPACE_ROLE_UPDATE"),

        @Json(name = "USER_SIGNED_UP_TO_WORKSPACE")
        USER_SIGNED_UP_TO_WORKSPACE("USER_SIGNED_UP_TO_WORKSPACE"),

        @Json(name = "USER_DELETED")
        USER_DELETED("USER_DELETED"),

        @Json(name = "WORKSPACE_ARCHIVED")
        WORKSPACE_ARCHIVED("WORKSPACE_ARCHIVED"),

        @Json(name = "USER_JOIN_WORKSPACE")
        USER_JOIN_WORKSPACE("USER_JOIN_WORKSPACE"),

        @Json(name = "ACCOUNT_RECOVERED")
        ACCOUNT_RECOVERED("ACCOUNT_RECOVERED"),

        @Json(name = "ACCOUNT_UPDATE")
        ACCOUNT_UPDATE("ACCOUNT_UPDATE"),

        @Json(name = "ACCOUNT_SETTINGS_UPDATE")
        ACCOUNT_SETTINGS_UPDATE("ACCOUNT_SETTINGS_UPDATE"),

        /**
         * ACCOUNT_SETTINGS_UPDATE_V2 is its own constant, so a comparison against
         * ACCOUNT_SETTINGS_UPDATE alone does not match events sent with the V2 string.
         */
        @Json(name = "ACCOUNT_SETTINGS_UPDATE_V2")
        ACCOUNT_SETTINGS_UPDATE_V2("ACCOUNT_SETTINGS_UPDATE_V2"),

        @Json(name = "CLIENT_PROPERTIES")
        CLIENT_PROPERTIES("CLIENT_PROPERTIES"),

        @Json(name = "REMOTE_PROPERTIES")
        REMOTE_PROPERTIES("REMOTE_PROPERTIES"),

        @Json(name = "POLL_STATISTICS_UPDATE")
        POLL_STATISTICS_UPDATE("POLL_STATISTICS_UPDATE"),

        @Json(name = "POLL_FINISH")
        POLL_FINISH("POLL_FINISH"),

        @Json(name = "POLL_MY_VOTE")
        POLL_MY_VOTE("POLL_MY_VOTE"),

        @Json(name = "POLL_MY_VOTE_CANCEL")
        POLL_MY_VOTE_CANCEL("POLL_MY_VOTE_CANCEL"),

        /**
         * BLOCK_USER and USER_BEEN_BLOCKED, like UNBLOCK_USER and USER_BEEN_UNBLOCKED, are
         * separate strings; the enum keeps no link between them, so handling one does not cover
         * the other.
         */
        @Json(name = "BLOCK_USER")
        BLOCK_USER("BLOCK_USER"),

        @Json(name = "USER_BEEN_BLOCKED")
        USER_BEEN_BLOCKED("USER_BEEN_BLOCKED"),

        @Json(name = "UNBLOCK_USER")
        UNBLOCK_USER("UNBLOCK_USER"),

        @Json(name = "USER_BEEN_UNBLOCKED")
        USER_BEEN_UNBLOCKED("USER_BEEN_UNBLOCKED"),

        @Json(name = "WORKSPACE_UPDATE")
        WORKSPACE_UPDATE("WORKSPACE_UPDATE"),

        @Json(name = "VCS_CALL_STARTED")
        VCS_CALL_STARTED("VCS_CALL_STARTED"),

        @Json(name = "VCS_CALL_ENDED")
        VCS_CALL_ENDED("VCS_CALL_ENDED"),

        @Json(name = "VCS_CALL_P2P_ESTABLISHED")
        VCS_CALL_P2P_ESTABLISHED("VCS_CALL_P2P_ESTABLISHED"),

        @Json(name = "VCS_CALL_P2P_UPGRADED")
        VCS_CALL_P2P_UPGRADED("VCS_CALL_P2P_UPGRADED"),

        @Json(name = "VCS_CALL_ANSWERED")
        VCS_CALL_ANSWERED("VCS_CALL_ANSWERED"),

        @Json(name = "VCS_CALL_PARTICIPANTS_NUM_CHANGED")
        VCS_CALL_PARTICIPANTS_NUM_CHANGED("VCS_CALL_PARTICIPANTS_NUM_CHANGED"),

        @Json(name = "ONLINE_STATUS_CHANGE")
        ONLINE_STATUS_CHANGE("ONLINE_STATUS_CHANGE"),

        @Json(name = "ONLINE_USERS")
        ONLINE_USERS("ONLINE_USERS"),

        @Json(name = "PING")
        PING("PING"),

        @Json(name = "SYNC")
        SYNC("SYNC"),

        @Json(name = "INCREMENT_UNREAD_COUNT")
        INCREMENT_UNREAD_COUNT("INCREMENT_UNREAD_COUNT"),

        @Json(name = "CHANGE_UNREAD_COUNT")
        CHANGE_UNREAD_COUNT("CHANGE_UNREAD_COUNT"),

        @Json(name = "FORCE_DROP_CACHE")
        FORCE_DROP_CACHE("FORCE_DROP_CACHE"),

        @Json(name = "USER_INTEGRATED_TO_WORKSPACE")
        USER_INTEGRATED_TO_WORKSPACE("USER_INTEGRATED_TO_WORKSPACE"),

        @Json(name = "WORKSPACE_DEACTIVATED")
        WORKSPACE_DEACTIVATED("WORKSPACE_DEACTIVATED"),

        @Json(name = "CONTACT_JOINED")
        CONTACT_JOINED("CONTACT_JOINED"),

        @Json(name = "CONTACT_CREATE")
        CONTACT_CREATE("CONTACT_CREATE"),

        @Json(name = "CONTACT_UPDATE")
        CONTACT_UPDATE("CONTACT_UPDATE"),

        @Json(name = "CONTACT_DELETE")
        CONTACT_DELETE("CONTACT_DELETE"),

        @Json(name = "SESSION_TERMINATED")
        SESSION_TERMINATED("SESSION_TERMINATED"),

        @Json(name = "PUSH_TOKEN_INVALIDATED")
        PUSH_TOKEN_INVALIDATED("PUSH_TOKEN_INVALIDATED"),

        /**
         * VCS_CALL_ENTRY is a prefix of VCS_CALL_ENTRY_DELETED, so the same whole-string matching
         * is needed to tell them apart.
         */
        @Json(name = "VCS_CALL_ENTRY")
        VCS_CALL_ENTRY("VCS_CALL_ENTRY"),

        @Json(name = "VCS_CALL_ENTRY_DELETED")
        VCS_CALL_ENTRY_DELETED("VCS_CALL_ENTRY_DELETED"),

        @Json(name = "VCS_MISSED_CALLS_COUNTER")
        VCS_MISSED_CALLS_COUNTER("VCS_MISSED_CALLS_COUNTER")
    }
}
