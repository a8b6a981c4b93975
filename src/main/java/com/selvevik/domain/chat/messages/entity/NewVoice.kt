/*
 * Describes a voice recording to attach to a new message, with its length given in milliseconds.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.LocalRID

data class NewVoice(
    val sizeInBytes: Long,
    val mimeType: String,

    val localRID: LocalRID,

    val durationInMilliseconds: Long,
    val waveform: List<@JvmSuppressWildcards Int>
)
