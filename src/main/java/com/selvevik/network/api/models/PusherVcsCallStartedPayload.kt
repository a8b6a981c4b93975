/*
 * Carries only the VcsCallConfig found under the JSON "config" key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherVcsCallStartedPayload(
    @Json(name = "config") val config: VcsCallConfig,
)
