/*
 * Moshi-mapped pair of optional settings blocks; both default to null, so either may be absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsProviderConfigs(
    @Json(name = "videoConferenceSettings") val videoConferenceSettings: VcsVideoConferenceSettings? = null,
    @Json(name = "voiceRelaySettings") val voiceRelaySettings: VcsVoiceRelaySettings? = null
)
