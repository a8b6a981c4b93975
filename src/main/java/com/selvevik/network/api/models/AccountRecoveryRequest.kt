/*
 * Maps a recovery link, hash, device info and locale, all required, to same-named JSON keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AccountRecoveryRequest(
    @Json(name = "recoveryLink") val recoveryLink: String,
    @Json(name = "hash") val hash: String,
    @Json(name = "deviceInfo") val deviceInfo: String,
    @Json(name = "locale") val locale: String
)
