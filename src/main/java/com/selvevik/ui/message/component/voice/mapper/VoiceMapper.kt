package com.selvevik.ui.message.component.voice.mapper

import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

fun Voice.toUI() = VoiceInfoUIModel(
    messageId = messageId,
    chatStateId = chatStateId,
    duration = duration,
    waveform = waveform.compressTo(VoiceInfoUIModel.UI_WAVE_FORM_SIZE),
    state = state
)

// Pads with zeros up to targetSize, or samples evenly spaced values down to targetSize.
private fun List<Int>.compressTo(targetSize: Int): List<Int> {
    if (size < targetSize) {
        val paddingSize = targetSize - size
        return this + List(paddingSize) { 0 }
    }
    // Index i*size/targetSize always stays below size; with 92 samples and 46 bars, every second
    // sample is kept.
    return List(targetSize) { i -> this[i * size / targetSize] }
}
