/*
 * Request body that wraps the workspace to create under the single JSON key workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpToNewWorkspaceRequest(

        @Json(name = "workspace")
        var workspace: SignInWorkspace
)
