/*
 * Moshi-mapped JSON body carrying a single numeric callId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsIncomingCallRequest(
    @Json(name = "callId") val callId: Long
)
