/*
 * Response to starting a call, pairing a call config with its call settings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class StartCallResponse(
    @Json(name = "config")
    val config: BaseVcsCallConfig,
    @Json(name = "settings")
    val settings: VcsCallSettings
)
