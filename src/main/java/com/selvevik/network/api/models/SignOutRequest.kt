/*
 * Carries the list of workspace ids sent as a sign-out body.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignOutRequest(
    @Json(name = "workspaceIds")
    var workspaceIds: List<Long>,
)
