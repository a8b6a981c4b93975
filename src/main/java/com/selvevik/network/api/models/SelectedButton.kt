/*
 * Required Long id paired with an optional callbackData string, null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SelectedButton(
    @Json(name = "id")
    val id: Long,
    @Json(name = "callbackData")
    val callbackData: String? = null,
)
