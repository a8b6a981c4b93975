/*
 * Voice relay settings always carry both a plain socket and a web socket connection configuration,
 * neither nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BaseVcsVoiceRelaySettings(
	@Json(name = "plainSocketConnectionSettings") val plainSocketConnectionSettings: BasePlainSocketConnectionSettings,
	@Json(name = "webSocketConnectionSettings") val webSocketConnectionSettings: BaseWebSocketConnectionSettings,
)
