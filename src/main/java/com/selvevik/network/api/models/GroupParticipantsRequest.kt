/*
 * Request body pairing one group id with a list of user ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupParticipantsRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "users") val users: List<Long>
)
