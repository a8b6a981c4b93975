/*
 * Moshi request body carrying a home user ID and a home workspace ID.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With no defaults, the generated adapter rejects JSON missing either key.
 */
@JsonClass(generateAdapter = true)
data class GlobalUserRequest(

    @Json(name = "homeUserId")
    var homeUserId: Long,

    @Json(name = "homeWorkspaceId")
    var homeWorkspaceId: Long
)
