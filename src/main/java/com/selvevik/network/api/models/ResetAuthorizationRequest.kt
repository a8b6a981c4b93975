/*
 * Request body naming, by its numeric id, the session to reset.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ResetAuthorizationRequest(
    @Json(name = "sessionId") val sessionId: Long
)
