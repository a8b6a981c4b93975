/*
 * Moshi-mapped options holding a single optional anyCanApprove flag, null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SecretGroupOptions(
    @Json(name = "anyCanApprove")
    val anyCanApprove: Boolean? = null,
)
