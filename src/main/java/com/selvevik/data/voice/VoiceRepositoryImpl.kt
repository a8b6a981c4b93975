/*
 * Implements VoiceRepository by splitting work between two parts. The queue handler starts and
 * stops whole voice files and reports status events, while the audio player handles resume, pause,
 * seek and position. Play checks the player state source first, so a paused file resumes instead
 * of being queued again. The status flow merges queue events with the stored playback speed.
 */
package com.selvevik.data.voice

import com.selvevik.common.Duration
import com.selvevik.data.voice.dto.VoiceStateDto
import com.selvevik.data.voice.dto.VoiceStatusEvent
import com.selvevik.data.voice.mapper.mapVoiceSpeed
import com.selvevik.data.voice.mapper.toDto
import com.selvevik.data.voice.mapper.toEntity
import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.source.AudioPlayerStateSource
import com.selvevik.data.voice.source.VoiceQueueHandlerSource
import com.selvevik.data.voice.source.VoiceSpeedDataSource
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.voice.VoiceRepository
import com.selvevik.domain.voice.entity.VoiceFile
import com.selvevik.domain.voice.entity.VoiceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import toothpick.InjectConstructor

@InjectConstructor
class VoiceRepositoryImpl(
    private val audioPlayer: AudioPlayer,
    private val voiceQueueHandlerSource: VoiceQueueHandlerSource,
    private val audioPlayerStateSource: AudioPlayerStateSource,
    private val voiceSpeedDataSource: VoiceSpeedDataSource,
) : VoiceRepository {

    override fun play(voiceFile: VoiceFile, fromPosition: Long) {
        // Only PAUSED counts as resumable; any other status for this file, including one already
        // playing, goes to the queue as a fresh start at fromPosition.
        val shouldResumeAudio = audioPlayerStateSource
            .getStateOnce(voiceFile.fileStateId)
            .status == VoiceStateDto.Status.PAUSED

        if (shouldResumeAudio) {
            audioPlayer.resume(fromPosition)
        } else {
            voiceQueueHandlerSource.play(voiceFile.toDto(), fromPosition)
        }
    }

    override fun pause(position: Long?) {
        audioPlayer.pause(position)
    }

    override fun stop() {
        voiceQueueHandlerSource.stop()
        audioPlayer.stop()
    }

    override fun seek(toDuration: Duration) {
        audioPlayer.seek(toDuration.value)
    }

    /**
     * The position comes from the player alone, in milliseconds, for whichever file it currently
     * holds.
     */
    override fun getProgress(fileStateId: FileStateId): Duration =
        Duration(Duration.Unit.MILLISECONDS, audioPlayer.getCurrentPosition())

    /**
     * combine emits only after both flows have emitted once, then again on each new event or
     * speed.
     */
    override fun getVoiceStatus(): Flow<VoiceStatus> =
        combine(
            voiceQueueHandlerSource.statusEvents,
            voiceSpeedDataSource.getSpeed(),
        ) { event, speed ->
            when (event) {
                is VoiceStatusEvent.Inactive -> VoiceStatus.Inactive
                is VoiceStatusEvent.Active -> VoiceStatus.Active(event.voice.toEntity(), mapVoiceSpeed(speed))
            }
        }

    // Cycles NORMAL -> FAST -> FASTER -> NORMAL
    override suspend fun setVoiceSpeed() {
        // Reads the stored speed once and writes the next one; for example, a stored FAST maps to
        // FASTER, whose value is then saved.
        val newSpeed = when (mapVoiceSpeed(voiceSpeedDataSource.getSpeedOnce())) {
            Voice.Speed.NORMAL -> Voice.Speed.FAST
            Voice.Speed.FAST -> Voice.Speed.FASTER
            Voice.Speed.FASTER -> Voice.Speed.NORMAL
        }
        voiceSpeedDataSource.setSpeed(newSpeed.value)
    }
}
