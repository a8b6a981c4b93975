/*
 * Moshi-generated request body asking to sign one device into the listed workspaces under a given
 * process id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInToWorkspacesWithAuthInfoRequest(
    @Json(name = "deviceInfo")
    var deviceInfo: String,
    @Json(name = "processId")
    var processId: String,
    @Json(name = "workspaceIds")
    var workspaceIds: List<Long>
)
