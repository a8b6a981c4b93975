/*
 * Holds a text message request as a Moshi-mapped data class. The message text, creation time, user
 * id and workspace id are required. The client random id, entities, group id, links, peer id and
 * reply message id default to null and may be left out.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendTextMessageRequest(@Json(name = "creationTime") var creationTime: Long,
                                                                 @Json(name = "message") var message: String,
                                                                 @Json(name = "userId") var userId: Long,
                                                                 @Json(name = "workspaceId") var workspaceId: Long,
                                                                 @Json(name = "clientRandomId") var clientRandomId: Long? = null,
                                                                 @Json(name = "entities") var entities: List<MessageEntity>? = null,
                                                                 @Json(name = "groupId") var groupId: Long? = null,
                                                                 @Json(name = "links") var links: List<MessageLink>? = null,
                                                                 @Json(name = "peerId") var peerId: Long? = null,
                                                                 @Json(name = "replyMsgId") var replyMsgId: Long? = null)
