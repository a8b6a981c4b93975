/*
 * Moshi request body sending a code and hash together with the old and new AuthWay values.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ConfirmCodeEditSignInTypeRequest(
    @Json(name = "code")       val code        : String,
    @Json(name = "hash")       val hash        : String,
    @Json(name = "oldAuthWay") val oldAuthWay  : AuthWay,
    @Json(name = "newAuthWay") val newAuthWay  : AuthWay,
)
