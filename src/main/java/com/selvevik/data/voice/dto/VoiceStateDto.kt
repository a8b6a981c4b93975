/*
 * Snapshot of one voice file's playback: its position and one of five statuses.
 */
package com.selvevik.data.voice.dto

import com.selvevik.domain.common.entity.FileStateId

data class VoiceStateDto(
    val fileStateId: FileStateId,
    val position: Long,
    val status: Status,
) {
    enum class Status {
        IDLE, COMPLETE, PAUSED, PLAYING, STOPPED
    }

    companion object {
        /**
         * Builds an IDLE state; the position defaults to 0L when the caller omits it.
         */
        fun default(fileStateId: FileStateId, position: Long = 0L): VoiceStateDto = VoiceStateDto(
            fileStateId = fileStateId,
            position = position,
            status = Status.IDLE,
        )
    }
}
