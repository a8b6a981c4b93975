/*
 * Plays voice messages one after another from a queue of events. setup starts two collectors on
 * the same event flow in the app lifecycle scope. The first keeps a cached page of upcoming voice
 * messages, asks for the first few files to be synced, and turns a Next event into a play or stop
 * request. The second works only while a Play event is current: it merges the message, its file
 * state and the player state, starts audio once the file is synced, and advances the queue when
 * playback completes. cleanup empties the shared cache, and the second collector also calls it
 * when a message disappears or its file fails.
 */
package com.selvevik.data.voice.tracker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.toUri
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.voice.dto.VoiceFileDto
import com.selvevik.data.voice.dto.VoiceQueueEvent
import com.selvevik.data.voice.dto.VoiceStateDto
import com.selvevik.data.voice.player.AudioPlayer
import com.selvevik.data.voice.source.AudioPlayerStateSource
import com.selvevik.data.voice.source.EnvironmentVoiceDataSource
import com.selvevik.data.voice.source.VoiceQueueHandlerSource
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.DeletedMessage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
class VoiceTrackerImpl(
    private val voiceQueueHandlerSource: VoiceQueueHandlerSource,
    private val fileStateDBSource: FileStateDBSource,
    private val audioPlayerStateSource: AudioPlayerStateSource,
    private val audioPlayer: AudioPlayer,
    private val exceptionHandler: ExceptionHandler,
) : VoiceTracker {

    /**
     * Cached page of voice messages. Its head is the message expected to play, and entries are
     * removed as Next events pass them.
     */
    private var lastLoadingResult: List<VoiceFileDto> = emptyList()
    /**
     * Size of the page as it was loaded. Filtering lastLoadingResult does not change it, so it
     * records whether the last load returned exactly FETCH_VOICE_SIZE items.
     */
    private var lastLoadingResultSize: Int = 0

    override fun setup(appLifecycle: Lifecycle) {
        appLifecycle.coroutineScope.launch {
            // collectLatest cancels an unfinished processEvents call, including a pending load or
            // sync, when a newer event arrives.
            launch {
                voiceQueueHandlerSource.queueEvents
                    .catchAll(exceptionHandler)
                    .collectLatest { processEvents(it) }
            }

            launch {
                // flatMapLatest drops the previous Play's combined flow on every new event.
                // Non-Play events map to null, which filterNotNull removes, so no player state is
                // processed until the next Play.
                voiceQueueHandlerSource.queueEvents
                    .flatMapLatest { event ->
                        when (event) {
                            is VoiceQueueEvent.Play -> {
                                val targetFile = event.voice
                                // Seeds the player state for this file with the requested start
                                // position before the combined flow reads it back through
                                // getState.
                                audioPlayerStateSource.setInitialState(
                                    VoiceStateDto.default(targetFile.fileStateId, event.fromPosition)
                                )

                                combine(
                                    KTP.getTargetEnvironmentScope(targetFile.environment)
                                        .getInstance(MessagePicker::class.java)
                                        .pick(listOf(targetFile.messageId)),
                                    fileStateDBSource.getFileState(targetFile.fileStateId.value),
                                    audioPlayerStateSource.getState(targetFile.fileStateId)
                                ) { messages, state, dto ->
                                    val entity = messages.firstOrNull()
                                    when {
                                        // A missing or deleted message stops playback, clears the
                                        // cache and moves to the next queue entry. Returning null
                                        // keeps this case out of processStates.
                                        entity == null || entity is DeletedMessage -> {
                                            audioPlayer.stop()
                                            cleanup()
                                            voiceQueueHandlerSource.next()
                                            null
                                        }
                                        else -> when (state.status) {
                                            // Only a fully synced file lets player states through.
                                            // Other in-progress statuses emit null and wait for
                                            // the next change.
                                            FileStateDto.Status.SYNC -> dto

                                            // Failed, cancelled or cleared files end this item by
                                            // emptying the cache, without advancing the queue.
                                            FileStateDto.Status.DOWNLOADING_CANCELED,
                                            FileStateDto.Status.UPLOADING_FAILED,
                                            FileStateDto.Status.DOWNLOADING_FAILED,
                                            FileStateDto.Status.UPLOADING_CANCELED,
                                            FileStateDto.Status.CLEARED -> {
                                                cleanup()
                                                null
                                            }

                                            else -> null
                                        }
                                    }
                                }
                            }
                            else -> flowOf(null)
                        }
                    }
                    .filterNotNull()
                    .catchAll(exceptionHandler)
                    .collectLatest { processStates(it) }
            }
        }
    }

    /**
     * After this, the next Next or Play event compares its message id against a null head, so a
     * non-null id triggers a reload.
     */
    override fun cleanup() {
        lastLoadingResult = emptyList()
        lastLoadingResultSize = 0
    }

    private suspend fun processEvents(voiceQueueEvent: VoiceQueueEvent) {
        when (voiceQueueEvent) {
            is VoiceQueueEvent.Idle -> {
            }

            is VoiceQueueEvent.Next, is VoiceQueueEvent.Play -> {
                val targetFile = when (voiceQueueEvent) {
                    is VoiceQueueEvent.Next -> voiceQueueEvent.voice
                    is VoiceQueueEvent.Play -> voiceQueueEvent.voice
                    is VoiceQueueEvent.Idle -> return
                }

                val voiceSource = KTP.getTargetEnvironmentScope(targetFile.environment)
                    .getInstance(EnvironmentVoiceDataSource::class.java)

                // Reload when the queue head changed or the prefetched tail of a full page runs short
                if (targetFile.messageId != lastLoadingResult.firstOrNull()?.messageId ||
                    (lastLoadingResult.size < EXTRA_DOWNLOADING_VOICE_SIZE && lastLoadingResultSize == FETCH_VOICE_SIZE)
                ) {
                    // Example: a load returns 30 messages. After 26 Next events remove entries, 4
                    // remain; 4 < 5 and the loaded size is 30, so the page is reloaded from the
                    // current message. A load of 12 is never reloaded for running short, only when
                    // the head changes.
                    val result = voiceSource.loadVoiceMessages(
                        fromMessageId = targetFile.messageId,
                        chatStateId = targetFile.chatStateId
                    )
                    lastLoadingResult = result
                    lastLoadingResultSize = result.size
                }

                // Requests sync for the files of the first EXTRA_DOWNLOADING_VOICE_SIZE cached
                // messages, so upcoming voices are prepared ahead of playback.
                voiceSource.syncFiles(lastLoadingResult.take(EXTRA_DOWNLOADING_VOICE_SIZE))

                when (voiceQueueEvent) {
                    is VoiceQueueEvent.Next -> {
                        // Removes the finished voice by file state id, then plays the new head
                        // from position 0, or stops the queue when nothing is left.
                        lastLoadingResult = lastLoadingResult.filter { it.fileStateId != voiceQueueEvent.voice.fileStateId }
                        lastLoadingResult.firstOrNull()?.let {
                            voiceQueueHandlerSource.play(it, 0L)
                        } ?: voiceQueueHandlerSource.stop()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private suspend fun processStates(voiceState: VoiceStateDto) {
        when (voiceState.status) {
            VoiceStateDto.Status.PLAYING -> {
            }

            VoiceStateDto.Status.PAUSED -> {
            }

            VoiceStateDto.Status.STOPPED -> {
            }

            // Starts the player from the file's local path and the state's position. If there is
            // no stored file state or no local path, nothing plays.
            VoiceStateDto.Status.IDLE -> {
                val fileDto = fileStateDBSource.getFileStateOnce(voiceState.fileStateId.value)
                fileDto?.localRID?.let { path ->
                    audioPlayer.play(uri = path.toUri(), fromPosition = voiceState.position)
                }
            }

            // A finished voice advances the queue.
            VoiceStateDto.Status.COMPLETE -> {
                voiceQueueHandlerSource.next()
            }
        }
    }

    companion object {
        /**
         * A load of exactly this many messages counts as a full page in the reload check.
         */
        const val FETCH_VOICE_SIZE = 30
        /**
         * Number of cached messages whose files are synced ahead, and the remaining-count
         * threshold below which a full page is reloaded.
         */
        const val EXTRA_DOWNLOADING_VOICE_SIZE = 5
    }
}
