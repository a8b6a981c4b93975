/*
 * Contract for a component that is set up against the app lifecycle and later cleaned up.
 */
package com.selvevik.data.voice.tracker

import androidx.lifecycle.Lifecycle

interface VoiceTracker {
    fun setup(appLifecycle: Lifecycle)
    fun cleanup()
}
