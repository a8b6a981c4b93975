/*
 * Response to starting a bot call, carrying only its call configuration.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotStartCallResponse(
    @Json(name = "config")
    val config: BotBaseVcsCallConfig
)
