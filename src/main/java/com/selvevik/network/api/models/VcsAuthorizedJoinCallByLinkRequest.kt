/*
 * Request body carrying a room id string under the JSON key roomId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsAuthorizedJoinCallByLinkRequest(
    @Json(name = "roomId")
    val roomId: String
)
