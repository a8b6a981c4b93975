/*
 * Call settings with a single optional pendingCallTimeout that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsCallSettings(
    @Json(name = "pendingCallTimeout")
    val pendingCallTimeout: Long? = null
)
