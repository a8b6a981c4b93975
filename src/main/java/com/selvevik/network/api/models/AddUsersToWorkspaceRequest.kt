/*
 * Request body listing user IDs, sent under the JSON key userIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AddUsersToWorkspaceRequest(
    @Json(name = "userIds")
    val userIds: List<Long>
)
