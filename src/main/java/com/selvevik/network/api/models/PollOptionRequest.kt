/*
 * Request body for one poll option, holding only its title.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollOptionRequest(
    @Json(name = "title") val title: String,
)
