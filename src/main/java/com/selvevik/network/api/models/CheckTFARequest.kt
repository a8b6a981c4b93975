/*
 * Moshi request body holding a single code string under key tfaCode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CheckTFARequest(
    @Json(name = "tfaCode")        val tfaCode              : String,
)
