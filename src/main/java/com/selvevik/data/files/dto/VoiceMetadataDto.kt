/*
 * Holds a voice recording's byte size, MIME type, duration and waveform samples.
 */
package com.selvevik.data.files.dto

import kotlin.time.Duration

data class VoiceMetadataDto(
    val sizeInBytes: Long,
    val mimeType: String,
    val duration: Duration,
    val waveform: List<Int>
)
