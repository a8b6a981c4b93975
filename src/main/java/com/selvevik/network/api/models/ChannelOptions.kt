/*
 * Three nullable channel flags for participant count display, comments and reactions, each
 * defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ChannelOptions(
    @Json(name = "showParticipantsCount") val showParticipantsCount: Boolean? = null,
    @Json(name = "commentsEnabled") val commentsEnabled: Boolean? = null,
    @Json(name = "reactionsEnabled") val reactionsEnabled: Boolean? = null
)
