/*
 * Holds the changed fields of a workspace; every property is nullable with a null default, so any
 * key missing from the JSON leaves that property null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; the properties are var, so a decoded instance can
 * be changed afterwards.
 */
@JsonClass(generateAdapter = true)
data class PusherUserWorkspaceUpdatePayload(
    @field:Json(name = "description")
    @param:Json(name = "description")
    var description: String? = null,
    

    @field:Json(name = "id")
    @param:Json(name = "id")
    var id: Long? = null,
    

    @field:Json(name = "image")
    @param:Json(name = "image")
    var image: ResourceRef? = null,

    @field:Json(name = "inviteLink")
    @param:Json(name = "inviteLink")
    var inviteLink: String? = null,
    

    @field:Json(name = "name")
    @param:Json(name = "name")
    var name: String? = null
)
