/*
 * Wraps a required list of Long values under the JSON key phones.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PhonesRequest(
    @Json(name = "phones") val phones: List<Long>,
)
