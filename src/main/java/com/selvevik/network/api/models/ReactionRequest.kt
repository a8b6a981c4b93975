/*
 * Identifies one reaction string on a message within a group; all three fields are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ReactionRequest (

    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "reaction")
    val reaction: String
)
