/*
 * Moshi model whose properties are all nullable and default to null, so any key missing from the
 * JSON is left null rather than failing the parse.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherWorkspaceUpdatePayload(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "inviteLink") @Deprecated("This property is deprecated.") val inviteLink: String? = null,
    @Json(name = "inviteCode") val inviteCode: String? = null
)
