/*
 * Holds a single VcsCallConfig, read from the payload's "config" key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherVcsCallP2PEstablishedPayload(
    @Json(name = "config") val config: VcsCallConfig,
)
