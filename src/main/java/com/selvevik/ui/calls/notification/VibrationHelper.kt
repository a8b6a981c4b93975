/*
 * Starts and stops a repeating vibration for an incoming call, but only when the ringer mode and
 * the system vibration settings allow it. The vibrator field doubles as the running flag: it is
 * set on start and cleared on stop, so a second start is ignored.
 */
package com.selvevik.ui.calls.notification

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.provider.Settings
import toothpick.InjectConstructor

@InjectConstructor
class VibrationHelper(private val context: Context) {
    private var vibrator: Vibrator? = null

    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    fun startVibration() {
        if (vibrator != null) return
        if (!isVibrationEnabled()) return
        vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .apply {
                // The pattern waits 0 ms, vibrates 500 ms and pauses 200 ms. Repeat index 0 loops
                // it from the start until cancel.
                vibrate(longArrayOf(0L, 500L, 200L), 0)
            }
    }

    fun stopVibration() {
        vibrator?.cancel()
        vibrator = null
    }

    private fun isVibrationEnabled(): Boolean {
        // Silent and normal modes defer to their system settings, vibrate mode always allows it,
        // and any other mode refuses.
        return when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {
                Settings.System.getInt(context.contentResolver, "vibrate_in_silent", 0) == SYSTEM_VIBRATION_MODE_ENABLED
            }
            AudioManager.RINGER_MODE_VIBRATE -> true
            AudioManager.RINGER_MODE_NORMAL -> {
                Settings.System.getInt(context.contentResolver, "vibrate_when_ringing", 0) == SYSTEM_VIBRATION_MODE_ENABLED
            }
            else -> false
        }
    }

    companion object {
        private const val SYSTEM_VIBRATION_MODE_ENABLED = 1
    }
}
