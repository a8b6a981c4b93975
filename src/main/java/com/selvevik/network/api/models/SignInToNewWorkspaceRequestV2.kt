/*
 * Wraps only the workspace details sent to create a new workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInToNewWorkspaceRequestV2(
    @Json(name = "workspace") var workspace: SignInWorkspace
)
