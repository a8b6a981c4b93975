/*
 * Moshi-mapped JSON body sending a code with a processId string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VerifyCodeRequestV2(
    @Json(name = "processId") val processId: String,
    @Json(name = "code") val code: String
)
