package com.selvevik.data.files.dto

import kotlin.time.Duration

/**
 * The private constructor keeps code outside this class from building instances directly.
 */
data class VoiceMetadataDto private constructor(
    val sizeInBytes: Long,
    val mimeType: String,
    val duration: Duration,
    val waveform: List<Int>
)
