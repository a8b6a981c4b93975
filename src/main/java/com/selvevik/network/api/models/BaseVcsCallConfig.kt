/*
 * Describes one call as read from JSON with Moshi: its call, workspace, group and initiator ids,
 * the group type and provider as raw strings, and nested per-provider settings. The trailing
 * nullable fields are optional and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class BaseVcsCallConfig(
	@Json(name = "callId") val callId: Long,
	@Json(name = "workspaceId") val workspaceId: Long,
	@Json(name = "groupId") val groupId: Long,
	@Json(name = "groupType") val groupType: String,
	@Json(name = "initiatorId") val initiatorId: Long,
	@Json(name = "provider") val provider: String,
	@Json(name = "vcsProviderConfigs") val vcsProviderConfigs: BaseVcsProviderConfigs,
	@Json(name = "key") val key: String? = null,
	@Json(name = "upgraded") val upgraded: Boolean? = null,
	@Json(name = "callEstablished") val callEstablished: Boolean? = null,
) {
	@JsonClass(generateAdapter = false)
	enum class GroupType(val value: String) {
		@Json(name = "GENERAL") GENERAL("GENERAL"),
		@Json(name = "RANDOM") RANDOM("RANDOM"),
		@Json(name = "P2P") P2P("P2P"),
		@Json(name = "GROUP") GROUP("GROUP"),
		@Json(name = "MY") MY("MY"),
		@Json(name = "SYSTEM") SYSTEM("SYSTEM"),
		@Json(name = "WORKSPACE") WORKSPACE("WORKSPACE"),
		@Json(name = "LIMITED") LIMITED("LIMITED"),
		@Json(name = "ME_CONTACTED") ME_CONTACTED("ME_CONTACTED"),
		@Json(name = "INFO_CHANNEL") INFO_CHANNEL("INFO_CHANNEL"),
		@Json(name = "COMMENT") COMMENT("COMMENT"),
		@Json(name = "SECRET_GROUP") SECRET_GROUP("SECRET_GROUP"),
		@Json(name = "SECRET_P2P") SECRET_P2P("SECRET_P2P")
    }

	/**
	 * NONE sits beside the two provider kinds whose settings BaseVcsProviderConfigs can carry.
	 */
	@JsonClass(generateAdapter = false)
	enum class Provider(val value: String) {
		@Json(name = "VOICE_RELAY") VOICE_RELAY("VOICE_RELAY"),
		@Json(name = "VIDEO_CONFERENCE") VIDEO_CONFERENCE("VIDEO_CONFERENCE"),
        @Json(name = "NONE") NONE("NONE")
    }
}
