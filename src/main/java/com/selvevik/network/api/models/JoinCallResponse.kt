/*
 * Response to joining a call, wrapping its call configuration.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class JoinCallResponse(
    @Json(name = "config") val config: BaseVcsCallConfig,
)
