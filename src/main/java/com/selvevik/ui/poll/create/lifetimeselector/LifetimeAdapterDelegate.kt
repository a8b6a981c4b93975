/*
 * Builds the list delegate for lifetime rows. It accepts only LifetimeUIModel items and inflates
 * ItemLifetimeBinding for them. Each bind shows the formatted Duration and sets a click listener
 * that hands that row's Duration to onClick. Rows get one dp of spacing above and below.
 */
package com.selvevik.ui.poll.create.lifetimeselector

import com.selvevik.common.Duration
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.poll.create.databinding.ItemLifetimeBinding
import com.selvevik.ui.poll.create.ktx.format

fun lifetimeAdapterDelegate(
        onClick: (Duration) -> Unit
): AdapterDelegate<LifetimeUIModel, DisplayableItem, ItemLifetimeBinding> = adapterDelegate<LifetimeUIModel, DisplayableItem, ItemLifetimeBinding>(
        on = { it is LifetimeUIModel },
        inflate = { _, layoutInflater, parent -> ItemLifetimeBinding.inflate(layoutInflater, parent, false) },
        init = {
            bind { delegateItem ->
                binding.root.setOnClickListener { onClick(delegateItem.lifetime) }
                // format throws for unsupported units, so this list must hold only Durations that
                // format handles.
                binding.tvLifetime.text = delegateItem.lifetime.format(binding.tvLifetime.context)
            }
            offsets { _, outRect -> outRect.set(0, 1.dp, 0, 1.dp) }
        }
)
