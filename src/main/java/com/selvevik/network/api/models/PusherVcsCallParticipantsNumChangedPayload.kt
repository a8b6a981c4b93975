/*
 * Wraps one VcsCallConfig object taken from the "config" key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherVcsCallParticipantsNumChangedPayload(
    @Json(name = "config") val config: VcsCallConfig,
)
