/*
 * Carries a video message in the same shape as the text request, with three differences: a
 * MessageMediaVideo object is required, the message string becomes optional, and there is no links
 * field.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is a var and the optional ones default to null, so an instance can be built from
 * the four required values with the rest set later. The generated adapter reads the nested video
 * through Moshi's adapter for MessageMediaVideo.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendVideoRequest(@Json(name = "creationTime") var creationTime: Long,
                                                           @Json(name = "userId") var userId: Long,
                                                           @Json(name = "video") var video: MessageMediaVideo,
                                                           @Json(name = "workspaceId") var workspaceId: Long,
                                                           @Json(name = "clientRandomId") var clientRandomId: Long? = null,
                                                           @Json(name = "entities") var entities: List<MessageEntity>? = null,
                                                           @Json(name = "groupId") var groupId: Long? = null,
                                                           @Json(name = "message") var message: String? = null,
                                                           @Json(name = "peerId") var peerId: Long? = null,
                                                           @Json(name = "replyMsgId") var replyMsgId: Long? = null)
