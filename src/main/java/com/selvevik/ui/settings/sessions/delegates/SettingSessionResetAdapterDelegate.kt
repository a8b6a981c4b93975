/*
 * Builds the delegate for the reset-sessions row, whose reset text calls onClick when tapped.
 */
package com.selvevik.ui.settings.sessions.delegates

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.setting.sessions.databinding.ItemSessionResetBinding
import com.selvevik.ui.settings.sessions.model.ResetSessionUIModel

internal fun settingSessionResetAdapterDelegate(onClick: () -> Unit): AdapterDelegate<ResetSessionUIModel, DisplayableItem, ItemSessionResetBinding> =
    adapterDelegate(
        inflate = { _, layoutInflater, root -> ItemSessionResetBinding.inflate(layoutInflater, root, false) },
    ) {
        bind {
            with(binding) {
                // The listener is set on each bind and removed in onViewRecycled, so a recycled
                // view does not keep the old callback.
                tvSessionReset.setOnClickListener { onClick() }
            }
        }
        onViewRecycled {
            binding.tvSessionReset.setOnClickListener(null)
        }
    }
