/*
 * Workspace record read by a Moshi-generated adapter. active, id and name have no defaults, so a
 * payload that lacks one of them fails to parse.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Workspace(
	@Json(name = "active") var active: Boolean,
	@Json(name = "id") var id: Long,
	@Json(name = "name") var name: String,
	@Json(name = "deleteOn") var deleteOn: Long? = null,
	@Json(name = "description") var description: String? = null,
	@Json(name = "home") var home: Boolean? = null,
	@Json(name = "image") var image: ResourceRef? = null,
	@Json(name = "inviteLink") var inviteLink: String? = null,
	@Json(name = "inviteCode") var inviteCode: String? = null
)
