/*
 * Describes a system event on a message as a set of optional parts, one per event kind, each read
 * by Moshi from the JSON key of the same name. Every part defaults to null, so a payload that
 * names only some keys still decodes, with the rest left null. Readers learn which events a
 * message carries by checking which parts are non-null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Nothing here requires exactly one part to be set, so code that branches on the event kind must
 * handle several non-null parts, or none at all.
 */
data class MessageSystem(
    @Json(name = "participantJoin") val participantJoin: MessageSystemJoin? = null,
    @Json(name = "participantLeave") val participantLeave: MessageSystemLeave? = null,
    @Json(name = "participantAdd") val participantAdd: MessageSystemAdd? = null,
    @Json(name = "participantRemove") val participantRemove: MessageSystemRemove? = null,
    @Json(name = "groupCreate") val groupCreate: MessageSystemCreate? = null,
    @Json(name = "groupRename") val groupRename: MessageSystemRename? = null,
    @Json(name = "messageAutoDeletion") val messageAutoDeletion: MessageSystemAutoDeletion? = null,
    @Json(name = "groupCall") val groupCall: MessageSystemCall? = null,
    @Json(name = "groupCallStart") val groupCallStart: MessageSystemCallStart? = null,
    @Json(name = "messagePin") val messagePin: MessageSystemPin? = null,
    @Json(name = "messageBulkPin") val messageBulkPin: MessageSystemBulkPin? = null,
    @Json(name = "messageUnpin") val messageUnpin: MessageSystemUnpin? = null,
    @Json(name = "messageBulkUnpin") val messageBulkUnpin: MessageSystemBulkUnpin? = null,
    @Json(name = "workspaceDeactivate") val workspaceDeactivate: MessageSystemDeactivate? = null,
    @Json(name = "messageSystemDeleted") val messageSystemDeleted: MessageSystemDeleted? = null,
    @Json(name = "messageSystemClearAllHistory") val messageSystemClearAllHistory: MessageSystemClearAllHistory? = null,
    @Json(name = "secretP2pCreate") val secretP2pCreate: MessageSystemSecretP2PCreate? = null,
    @Json(name = "screenshot") val screenshot: MessageSystemScreenshot? = null,
    @Json(name = "userWorkspaceGroupRemove") val userWorkspaceGroupRemove: MessageSystemUserWorkspaceGroupRemove? = null,
)
