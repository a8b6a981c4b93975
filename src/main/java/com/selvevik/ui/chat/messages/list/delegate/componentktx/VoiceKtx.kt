/*
 * Wires a VoiceView in a RecyclerView row to its voice model. Click and seek callbacks go to a
 * VoiceViewModel that is looked up from the holder's binding adapter. The view is drawn at once
 * from the current state, then redrawn on each state emission while the activity lifecycle is at
 * least STARTED.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel
import com.selvevik.ui.message.component.voice.VoiceView
import com.selvevik.ui.message.component.voice.VoiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun VoiceView.trackVoice(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    voice: VoiceInfoUIModel,
) {
    // The view model is fetched when the callback fires, not at bind time. If the holder has no
    // binding adapter or no VoiceViewModel, the click does nothing.
    onStateButtonClick = {
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(VoiceViewModel::class)?.onVoiceStatusClick(
            voice,
            it,
        )
    }
    onSeek = {
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(VoiceViewModel::class)?.onSeek(
            voice,
            it,
        )
    }
    // Sets the current state synchronously, so the row is correct before the coroutine collects
    // for the first time.
    setVoiceInfo(voice, voice.state.value)
    coroutineScope.launch {
        // With no activity lifecycle, the collection never starts and the view keeps the state set
        // above. Collection stops below STARTED and restarts when STARTED is reached again.
        viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            voice.state.collectLatest { state ->
                // Playback position comes from the view model; without one the voice starts at zero
                setState(
                    state,
                    (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(VoiceViewModel::class)?.getPlayingProgress(
                        state.fileStateId(),
                    )?.countMilliseconds() ?: 0L,
                )
            }
        }
    }
}
