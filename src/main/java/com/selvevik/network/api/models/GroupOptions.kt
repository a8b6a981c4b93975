/*
 * Moshi group settings; restrictVoiceMessages stays null when unset.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupOptions(
    @Json(name = "restrictVoiceMessages") val restrictVoiceMessages: Boolean? = null,
)
