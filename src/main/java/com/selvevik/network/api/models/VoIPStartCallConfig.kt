/*
 * Describes a started call with its ids, group type, a key and the socket settings used to
 * connect.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Every field is non-null, including the nested VoIPSocketConnectionSettings that supplies host
 * and port.
 */
data class VoIPStartCallConfig(
	@Json(name = "callId") val callId: Long,
	@Json(name = "workspaceId") val workspaceId: Long,
	@Json(name = "groupId") val groupId: Long,
	@Json(name = "groupType") val groupType: String,
	@Json(name = "initiatorId") val initiatorId: Long,
	@Json(name = "key") val key: String,
	@Json(name = "plainSocketConnectionSettings") val plainSocketConnectionSettings: VoIPSocketConnectionSettings
)
