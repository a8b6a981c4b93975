/*
 * Lists the home user ids to add, serialized under the key homeUserIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpHomeUsersToWorkspaceRequest(
    @Json(name = "homeUserIds")
    var homeUserIds: List<Long>,
)
