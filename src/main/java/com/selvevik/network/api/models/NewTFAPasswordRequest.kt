/*
 * Request body that pairs the current TFA code with its replacement.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class NewTFAPasswordRequest(

    @Json(name = "tfaCode")
    val tfaCode: String,

    @Json(name = "newTFACode")
    val newTFACode: String
)
