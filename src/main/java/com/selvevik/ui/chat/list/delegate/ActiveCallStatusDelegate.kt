/*
 * Builds the chat-list delegate for the active-call status row. On each bind it sends the row's
 * click, mute and unmute events to the ActiveCallViewModel obtained from the binding adapter.
 * While the activity lifecycle is at least STARTED, it feeds that view model's activeCallStatus
 * into the row. If bindingAdapter is null, or no view model comes back, these actions are skipped.
 */
package com.selvevik.ui.chat.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.ui.calls.status.inchatlist.ActiveCallViewModel
import com.selvevik.ui.chat.list.databinding.ItemAcitveCallStatusBinding
import com.selvevik.ui.chat.list.model.ActiveCallStatusItemUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.ktx.clicks
import kotlinx.coroutines.launch

fun activeCallStatusDelegate(): AdapterDelegate<ActiveCallStatusItemUIModel, DisplayableItem, ItemAcitveCallStatusBinding> =
    adapterDelegate<ActiveCallStatusItemUIModel, DisplayableItem, ItemAcitveCallStatusBinding>(
        inflate = { _, layoutInflater: LayoutInflater, parent: ViewGroup ->
            ItemAcitveCallStatusBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        bind {
            // The view model is looked up again on every click rather than kept from bind time.
            coroutineScope.launch {
                binding.activeCallStatus.clicks()
                    .collect {
                        (bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(ActiveCallViewModel::class)
                            ?.onActiveCallClick()
                    }
            }

            binding.activeCallStatus.onMuteMicClick = {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ActiveCallViewModel::class)
                    ?.mute()
            }

            binding.activeCallStatus.onUnMuteMicClick = {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ActiveCallViewModel::class)
                    ?.unMute()
            }

            coroutineScope.launch {
                // Collection restarts each time the lifecycle reaches STARTED and is cancelled
                // when it drops below. With no activity lifecycle, nothing is collected. With no
                // flow, the block simply returns.
                getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ActiveCallViewModel::class)
                        ?.activeCallStatus
                        ?.collect { call ->
                            binding.activeCallStatus.setCall(call)
                        } ?: return@repeatOnLifecycle
                }
            }
        }
    }
