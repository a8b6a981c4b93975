/*
 * Builds a list adapter delegate that shows a voice message panel row and connects it to a
 * VoiceMessagePanelViewModel fetched from the bound adapter. On each bind it sets the panel's
 * click callbacks to forward to the view model, running the speed and control actions in
 * coroutines. It also starts a coroutine that, while the activity lifecycle is at least STARTED,
 * collects the view model's status and passes each non-null value, together with the current
 * playback position, to the panel view. If the adapter is not a ViewModelDelegate or returns no
 * such view model, the callbacks and collection do nothing.
 */
package com.selvevik.ui.chat.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.ui.chat.list.databinding.ItemVoiceMessagePanelBinding
import com.selvevik.ui.chat.list.model.VoiceMessagePanelItemUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.voice.VoiceMessagePanelViewModel
import kotlinx.coroutines.launch

fun voiceMessagePanelDelegate(): AdapterDelegate<VoiceMessagePanelItemUIModel, DisplayableItem, ItemVoiceMessagePanelBinding> {
    // The on predicate limits this delegate to VoiceMessagePanelItemUIModel items, and inflation
    // passes false so the RecyclerView attaches the row itself.
    return adapterDelegate<VoiceMessagePanelItemUIModel, DisplayableItem, ItemVoiceMessagePanelBinding>(
        on = {
            it is VoiceMessagePanelItemUIModel
        },
        inflate = { _, layoutInflater, parent ->
            ItemVoiceMessagePanelBinding.inflate(layoutInflater, parent, false)
        },
        init = {
            bind { _ ->
                binding.voiceMessagePanel.apply {
                    // The view model is looked up again at each click instead of being captured at
                    // bind, so a null lookup turns the click into a no-op.
                    onPanelClick = {
                        ((bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                            ?.openChat()
                    }
                    onCloseClick = {
                        ((bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                            ?.close()
                    }
                    onSpeedClick = {
                        coroutineScope.launch {
                            ((bindingAdapter as ViewModelDelegate?)
                                ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                                ?.changeSpeed()
                        }
                    }
                    // The clicked position is ignored; the view model's current position is used instead.
                    onControlClick = { _ ->
                        coroutineScope.launch {
                            // The 0L fallback applies only when no view model is found, and then
                            // the following controlClick call is skipped by the same null lookup.
                            val currentPosition = ((bindingAdapter as ViewModelDelegate?)
                                ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                                ?.getCurrentPosition() ?: 0L

                            ((bindingAdapter as ViewModelDelegate?)
                                ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                                ?.controlClick(currentPosition)
                        }
                    }
                }
                coroutineScope.launch {
                    // Collection is cancelled when the activity drops below STARTED and restarted
                    // when it returns; a null lifecycle means no collection at all.
                    getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        val viewModel =
                            (bindingAdapter as ViewModelDelegate?)
                                ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?
                                ?: return@repeatOnLifecycle
                        // A null status flow ends the block without collecting, and null emissions
                        // are skipped so the panel keeps its last status.
                        viewModel.status?.collect { status ->
                            if (status == null) return@collect
                            val currentPosition = ((bindingAdapter as ViewModelDelegate?)
                                ?.getViewModel(VoiceMessagePanelViewModel::class) as VoiceMessagePanelViewModel?)
                                ?.getCurrentPosition() ?: 0L

                            // The position is read fresh for every emitted status, so the panel
                            // shows the view model's current position with it.
                            binding.voiceMessagePanel.setStatus(status, currentPosition)
                        }
                    }
                }
            }
        }
    )
}
