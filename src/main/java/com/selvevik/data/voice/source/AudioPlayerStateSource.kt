/*
 * Provides the playback state for a given voice file, both as a flow and as a single read.
 */
package com.selvevik.data.voice.source

import com.selvevik.data.voice.dto.VoiceStateDto
import com.selvevik.domain.common.entity.FileStateId

import kotlinx.coroutines.flow.Flow

interface AudioPlayerStateSource {

    fun setInitialState(initialState: VoiceStateDto)

    fun getState(fileStateId: FileStateId): Flow<VoiceStateDto>

    fun getStateOnce(fileStateId: FileStateId): VoiceStateDto
}
