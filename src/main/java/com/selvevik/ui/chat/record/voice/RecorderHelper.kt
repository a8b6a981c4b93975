/*
 * Records microphone audio to a file with a single reused MediaRecorder and reports elapsed time
 * since the last start call. start configures and launches the recorder. stop and the max-duration
 * callback end it. hasPassedMinTime and getTimeTicker both read the time mark that start sets, so
 * they must only be called after start.
 */
package com.selvevik.ui.chat.record.voice

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.ui.chat.record.voice.ktx.format
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import toothpick.InjectConstructor

@InjectConstructor
class RecorderHelper(
    private val context: Context,
    private val exceptionHandler: ExceptionHandler
) {

    /**
     * Set only after the recorder has actually started; stop uses it so recorder.stop() runs at
     * most once per successful start.
     */
    private val isRecording = AtomicBoolean(false)
    /**
     * API 31 and above use the constructor that takes a Context.
     */
    private val recorder: MediaRecorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
    private var startTimeMark: TimeSource.Monotonic.ValueTimeMark? = null

    fun start(toFile: File, onMaxDurationReached: () -> Unit) {
        // The mark is taken before anything else, so the ticker and minimum-time check measure
        // from this call.
        startTimeMark = TimeSource.Monotonic.markNow()
        // Ends any recording still in progress before reset reconfigures the same recorder.
        stop()

        recorder.apply {
            // Returns the recorder to its initial state. MediaRecorder requires the source, then
            // the format, then the encoder and output file, all before prepare.
            reset()

            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // Two hours, passed as 7,200,000 ms.
            setMaxDuration(MAX_RECORD_TIME.toInt(DurationUnit.MILLISECONDS))
            setAudioChannels(1)
            setAudioEncodingBitRate(ENCODING_BIT_RATE)
            setAudioSamplingRate(SAMPLE_RATE)

            setOnErrorListener { _, what, code ->
                exceptionHandler.handleException(IllegalStateException("MediaRecorder error: $what, code: $code"))
            }

            setOutputFile(toFile.path)

            setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // The recorder is stopped here directly, without going through stop().
                    recorder.stop()
                    onMaxDurationReached()
                }
            }

            // isRecording is set only if prepare and start both return without throwing.
            exceptionHandler.runSafeBlocking {
                prepare()
                start()

                isRecording.set(true)
            }
        }
    }

    fun stop() {
        // getAndSet makes repeated calls harmless: only the first one after a successful start
        // stops the recorder.
        if (isRecording.getAndSet(false)) {
            exceptionHandler.runSafeBlocking {
                recorder.stop()
            }
        }
    }

    fun hasPassedMinTime() =
        (startTimeMark!! + MIN_RECORD_TIME).hasPassedNow()

    fun getTimeTicker(): Flow<String> {
        // Emits every 10 ms with no initial delay; each tick is mapped to the formatted time
        // elapsed since start.
        val ticker = ticker(10, 0)
        return ticker.receiveAsFlow()
            .map { startTimeMark!!.elapsedNow().format() }
            .flowOn(Dispatchers.Default)
    }

    companion object {
        private val MAX_RECORD_TIME = 2.hours
        private val MIN_RECORD_TIME = 0.5.seconds

        private const val ENCODING_BIT_RATE = 128 * 1000
        private const val SAMPLE_RATE = 44100
    }
}
