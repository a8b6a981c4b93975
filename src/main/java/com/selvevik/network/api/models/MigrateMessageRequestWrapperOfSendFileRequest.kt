/*
 * Describes one JSON object that pairs a file attachment with its message metadata: creation time,
 * user and workspace, plus optional text, entities, reply, peer, group and client random id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, so parsing fails if any of the four non-null
 * properties is missing or null, while the six nullable ones become null when absent.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendFileRequest(

	@Json(name = "creationTime")
	var creationTime: Long,

	@Json(name = "file")
	var file: MessageMediaFile,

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
