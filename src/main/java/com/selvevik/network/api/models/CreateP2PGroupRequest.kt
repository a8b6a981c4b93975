/*
 * Request body naming the peer, by numeric id, for a P2P group.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateP2PGroupRequest(
    @Json(name = "peerId") val peerId: Long
)
