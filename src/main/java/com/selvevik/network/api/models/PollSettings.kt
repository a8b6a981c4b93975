/*
 * Two flags read from JSON: whether votes are anonymous and whether several options may be picked.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollSettings(
    @Json(name = "anonymous") val anonymous: Boolean,
    @Json(name = "multiChoice") val multiChoice: Boolean
)
