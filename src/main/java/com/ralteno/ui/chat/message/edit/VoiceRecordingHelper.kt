/*
 * Holds a shared recording-active flag that starts false. onRecord sets it true and onStop sets it
 * false. Because StateFlow skips equal values, repeated calls to the same method emit nothing new
 * to collectors of activated.
 */
package com.ralteno.ui.chat.message.edit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VoiceRecordingHelper {

    private val _activated = MutableStateFlow(false)

    val activated: StateFlow<Boolean>
        get() = _activated.asStateFlow()

    fun onRecord() {
        _activated.value = true
    }

    fun onStop() {
        _activated.value = false
    }

}
