/*
 * Carries the two poll flags, anonymous voting and multiple choice, as JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollSettingsRequest(
    @Json(name = "anonymous")
    val anonymous: Boolean,
    @Json(name = "multiChoice")
    val multiChoice: Boolean
)
