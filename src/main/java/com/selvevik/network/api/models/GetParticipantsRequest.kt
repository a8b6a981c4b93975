/*
 * Moshi request body sending a list of user ids together with one group id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetParticipantsRequest(
    @Json(name = "users")
    val users: List<Long>,
    @Json(name = "groupId")
    val groupId: Long
)
