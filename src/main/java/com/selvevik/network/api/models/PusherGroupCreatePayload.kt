/*
 * Moshi model carrying the group state sent when a group is created.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherGroupCreatePayload(
    @Json(name = "groupState")
    val groupState: UserGroupStateView
)
