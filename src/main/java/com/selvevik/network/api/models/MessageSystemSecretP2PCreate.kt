/*
 * Payload with a required creation time, creator id and peer id, all non-null longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemSecretP2PCreate (
        @Json(name = "createdOn") val createdOn: Long,
        @Json(name = "createdBy") val createdBy: Long,
        @Json(name = "peerId") val peerId: Long
)
