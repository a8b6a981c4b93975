/*
 * Request body that wraps one SignInWorkspace under the JSON key workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateWorkspaceRequest(
    @Json(name = "workspace") val workspace: SignInWorkspace
)
