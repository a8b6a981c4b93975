/*
 * Moshi-mapped holder for plain-socket and websocket connection settings, each nullable with a
 * null default, so any combination may be present.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsVoiceRelaySettings(
    @Json(name = "plainSocketConnectionSettings") val plainSocketConnectionSettings: PlainSocketConnectionSettings? = null,
    @Json(name = "webSocketConnectionSettings") val webSocketConnectionSettings: WebSocketConnectionSettings? = null
)
