/*
 * Describes one JSON object that pairs an image attachment with the same message metadata as the
 * file variant, with the key "image" in place of "file".
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsing through the generated Moshi adapter requires creationTime, image, userId and
 * workspaceId, and the six nullable properties default to null when their keys are missing.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendImageRequest(

	@Json(name = "creationTime")
	var creationTime: Long,

	@Json(name = "image")
	var image: MessageMediaImage,

	@Json(name = "userId")
	var userId: Long,

	@Json(name = "workspaceId")
	var workspaceId: Long,

	@Json(name = "clientRandomId")
	var clientRandomId: Long? = null,

	@Json(name = "entities")
	var entities: List<MessageEntity?>? = null,

	@Json(name = "groupId")
	var groupId: Long? = null,

	@Json(name = "message")
	var message: String? = null,

	@Json(name = "peerId")
	var peerId: Long? = null,

	@Json(name = "replyMsgId")
	var replyMsgId: Long? = null

)
