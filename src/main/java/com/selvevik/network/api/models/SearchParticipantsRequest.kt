/*
 * Request body for a participant text search limited to one group id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SearchParticipantsRequest(

    @Json(name = "searchText")
    val searchText: String,

    @Json(name = "groupId")
    val groupId: Long

)
