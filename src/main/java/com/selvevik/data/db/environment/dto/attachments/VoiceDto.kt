/*
 * A voice message attachment with its size, timing, mime type, file state and a waveform of fixed
 * length checked on construction.
 */
package com.selvevik.data.db.environment.dto.attachments

data class VoiceDto(val internalMessageId: Long,
                    val chatStateId: Long,
                    val sizeInBytes: Long,
                    val creationDateInMillis: Long,
                    val durationInMilliseconds: Long,
                    val mimeType: String,

                    val fileStateId: Long,

                    val waveform: List<Int>) {

    init {
        // Any other length, such as 63 or 65 samples, throws IllegalArgumentException.
        require(waveform.size == WAVE_FORM_SIZE)
    }

    companion object {
        const val WAVE_FORM_SIZE = 64
    }

}
