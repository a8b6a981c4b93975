/*
 * Carries the opponentId sent when asking for a P2P group.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class P2PGroupRequest(
        @Json(name = "opponentId") val opponentId: Long
)
