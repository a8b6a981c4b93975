/*
 * Moshi-mapped JSON body pairing a string roomId with a userName.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsJoinCallByLinkRequest(
    @Json(name = "roomId") val roomId: String,
    @Json(name = "userName") val userName: String
)
