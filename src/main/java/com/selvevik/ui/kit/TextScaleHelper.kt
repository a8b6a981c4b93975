/*
 * Keeps the chosen text scale in shared preferences and publishes it as a current value and as a
 * StateFlow. The stored int is read into savedScale once, at construction. changeTextScale updates
 * that field, commits the preference on the IO dispatcher and then sends a Unit signal.
 * textScaleState maps each signal to a new TextScale.
 */
package com.selvevik.ui.kit

import android.content.Context
import com.selvevik.common.ktx.withState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class TextScaleHelper(private val context: Context) {

    private val sharedPreferences by lazy {
        // Mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences("ui_text_scale.pref", 0)
    }

    private companion object {
        @Deprecated("we will use value of [TextScaleVariant] members as text scale indices")
        const val KEY_TEXT_SCALE = "key_text_scale";
    }

    /**
     * With one buffered slot that drops the oldest signal, tryEmit never fails; with no replay,
     * late collectors miss earlier signals.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * A missing key gives 0, which TextScale reads as DEFAULT.
     */
    private var savedScale = sharedPreferences.getInt(
        KEY_TEXT_SCALE,
        0
    )


    init {
        _changesEvents.tryEmit(Unit)
    }

    val textScale: TextScale get() {
        return TextScale(savedScale)
    }


    /**
     * Each read builds a new flow, and every signal maps to savedScale as it is at that moment.
     */
    val textScaleState: StateFlow<TextScale> get() = _changesEvents.map { textScale }.withState(textScale)

    suspend fun changeTextScale(newValue: TextScaleVariant) {
        withContext(Dispatchers.IO) {
            // The field is set before the signal, so collectors map it to the new value.
            savedScale = newValue.value
            sharedPreferences
                .edit()
                .putInt(KEY_TEXT_SCALE, newValue.value)
                .commit()

            _changesEvents.tryEmit(Unit)
        }
    }

}
