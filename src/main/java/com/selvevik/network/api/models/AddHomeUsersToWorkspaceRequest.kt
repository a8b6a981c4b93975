/*
 * Request body holding a list of home user IDs; Moshi generates its JSON adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddHomeUsersToWorkspaceRequest(
    @Json(name = "homeUserIds")
    var homeUserIds: List<Long>
)
