/*
 * One reaction with its user ids, a count and a creation time; no field is nullable or defaulted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ReactionGroupPayload (

    @Json(name = "reaction")
    val reaction: String,
    @Json(name = "userIds")
    val userIds: List<Long>,
    @Json(name = "createdAt")
    val createdAt: Long,
    @Json(name = "reactionsCount")
    val reactionsCount: Int
)
