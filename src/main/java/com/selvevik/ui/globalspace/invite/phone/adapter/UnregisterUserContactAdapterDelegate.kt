/*
 * Supplies a list-adapter delegate that handles only UnregisterContactUIModel items: it inflates
 * an unregister-contact row and, on bind, shows the avatar and name and points the invite button
 * at the caller's callback with that item.
 */
package com.selvevik.ui.globalspace.invite.phone.adapter

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.globalspace.invite.databinding.ItemUnregisterContactBinding
import com.selvevik.ui.globalspace.invite.phone.model.UnregisterContactUIModel
import com.selvevik.ui.kit.user.avatar.setImage

fun unregisterContactAdapterDelegate(onContactClick: (UnregisterContactUIModel) -> Unit) = AdapterDelegate<UnregisterContactUIModel, DisplayableItem, ItemUnregisterContactBinding>(
    on = { it is UnregisterContactUIModel },
    inflate = { _, inflater, parent -> ItemUnregisterContactBinding.inflate(inflater, parent, false) },
    init = {
        bind { item ->
            binding.invite.setOnClickListener { onContactClick.invoke(item) }
            binding.avatar.setImage(item.avatar)
            binding.name.text = item.displayName
        }
        onViewRecycled {
            // Drops the listener so a recycled row no longer holds the old item and callback.
            binding.invite.setOnClickListener(null)
        }
    },
    maxRecycledViews = 1000
)
