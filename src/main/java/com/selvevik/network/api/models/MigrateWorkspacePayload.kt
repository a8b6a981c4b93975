/*
 * Moshi JSON model of a workspace where only id and name are required; description, image,
 * inviteLink and inviterId stay null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateWorkspacePayload (
    @Json(name = "id")
    var id: Long,

    @Json(name = "name")
    var name: String,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "image")
    var image: ResourceRef? = null,

    @Json(name = "inviteLink")
    var inviteLink: String? = null,

    @Json(name = "inviterId")
    var inviterId: Long? = null,
    
)
