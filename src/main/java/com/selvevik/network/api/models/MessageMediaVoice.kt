/*
 * Voice-note attachment mapped by Moshi; only voiceWaveForm is nullable, and it has no default, so
 * any caller building one must pass it explicitly.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaVoice(
    @Json(name="fileName")
    val fileName: String,
    @Json(name="duration")
    val duration: Long,
    @Json(name="resourceRef")
    val resourceRef: ResourceRef,
    @Json(name="voiceWaveForm")
    val voiceWaveForm: List<Int>?,
    @Json(name="mimeType")
    val mimeType: String,
    @Json(name="length")
    val length: Long
)
