/*
 * Carries the process id sent when requesting available workspaces; Moshi generates its JSON
 * adapter at build time.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAvailableWorkspacesRequest(

    @Json(name = "processId")
    var processId: String
)
