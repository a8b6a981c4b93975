/*
 * Moshi-mapped JSON body holding one numeric id under key callId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsJoinCallRequest(
    @Json(name = "callId") val callId: Long
)
