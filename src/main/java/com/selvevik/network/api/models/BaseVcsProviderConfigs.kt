/*
 * Both settings are nullable, so a config may carry either, both or neither.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BaseVcsProviderConfigs(
	@Json(name = "videoConferenceSettings") val videoConferenceSettings: BaseVcsVideoConferenceSettings? = null,
	@Json(name = "voiceRelaySettings") val voiceRelaySettings: BaseVcsVoiceRelaySettings? = null,
)
