/*
 * start, stop and selectDevice only post work to the main looper. They return before that work
 * runs, and it takes effect in call order, so a stop followed by a start creates a fresh switch.
 * Device updates from AudioSwitch go to whichever listener is set when each update arrives.
 */
package com.selvevik.data.chats.calls.internal

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import io.livekit.android.audio.AudioHandler

/**
 * LiveKit's audio handler over twilio's AudioSwitch: routes the call audio to the selected device
 * and reports the available devices. AudioSwitch must be driven from the main thread, so every
 * change is posted there.
 */
class AudioSwitchHandler(private val context: Context) : AudioHandler {

    /**
     * The AudioManager mode set once the audio session is activated.
     */
    var audioMode: Int = AudioManager.MODE_IN_COMMUNICATION

    private var audioDeviceChangeListener: ((List<AudioDevice>, AudioDevice?) -> Unit)? = null
    private var audioSwitch: AudioSwitch? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is null until the posted start has run, and null again after stop; the read itself is
     * not posted to the main thread.
     */
    val selectedAudioDevice: AudioDevice?
        get() = audioSwitch?.selectedAudioDevice

    val availableAudioDevices: List<AudioDevice>
        get() = audioSwitch?.availableAudioDevices.orEmpty()

    fun setAudioDeviceChangeListener(listener: ((List<AudioDevice>, AudioDevice?) -> Unit)?) {
        audioDeviceChangeListener = listener
    }

    /**
     * Starting twice keeps the running switch.
     */
    override fun start() {
        handler.post {
            if (audioSwitch != null) return@post
            val switch = AudioSwitch(context)
            audioSwitch = switch
            switch.start { audioDevices, selectedAudioDevice ->
                audioDeviceChangeListener?.invoke(audioDevices, selectedAudioDevice)
            }
            // audioMode is read here, when the posted block runs, so a later change only applies
            // after a stop and a new start.
            switch.activate()
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = audioMode
        }
    }

    override fun stop() {
        handler.post {
            audioSwitch?.stop()
            audioSwitch = null
        }
    }

    /**
     * A selection made before start has run, or after stop, is dropped.
     */
    fun selectDevice(audioDevice: AudioDevice?) {
        handler.post {
            audioSwitch?.selectDevice(audioDevice)
        }
    }
}
