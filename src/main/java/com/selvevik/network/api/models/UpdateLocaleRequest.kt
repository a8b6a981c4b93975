/*
 * Moshi-serialized request body carrying one locale string under the JSON key locale.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateLocaleRequest(@Json(name = "locale") val locale: String)
