/*
 * Holds one shared contact message for migration, serialized by Moshi under the key names given
 * for each property.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contact, creationTime, userId and workspaceId must be present when decoding, and the four
 * nullable fields default to null.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendContactRequest (

    @Json(name = "contact") var contact: MessageMediaContact,
    @Json(name = "creationTime") var creationTime: Long,
    @Json(name = "userId") var userId: Long,
    @Json(name = "workspaceId") var workspaceId: Long,

    @Json(name = "clientRandomId") var clientRandomId: Long? = null,
    @Json(name = "groupId") var groupId: Long? = null,
    @Json(name = "peerId") var peerId: Long? = null,
    @Json(name = "replyMsgId") var replyMsgId: Long? = null

)
