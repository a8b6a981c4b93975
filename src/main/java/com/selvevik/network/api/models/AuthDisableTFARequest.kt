/*
 * Request body carrying only a processId string, written under the key processId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthDisableTFARequest(
    @Json(name = "processId") val processId: String,
)
