/*
 * Builds the list adapter delegate that renders channel results in global search. Each bind hands
 * off to bindChannel, which sets the click action, both avatars and the name. Recycling clears
 * both avatars so a reused row does not keep an earlier item's image.
 */
package com.selvevik.ui.global.search.adapter

import android.view.View
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.global.search.databinding.ItemFoundChatBinding
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.kit.chat.image.setImage

fun channelAdapterDelegate(
    hideWorkspace: Boolean,
    onClick: (GlobalSearchChannelUIModel) -> Unit
) = adapterDelegate<GlobalSearchChannelUIModel, DisplayableItem, ItemFoundChatBinding>(
    inflate = { _, layoutInflater, group -> ItemFoundChatBinding.inflate(layoutInflater, group, false) }
) {
    bind { item ->
        bindChannel(this, hideWorkspace, onClick, item)
    }
    onViewRecycled {
        binding.workspaceAvatar.clearImage()
        binding.imageAvatar.setImageDrawable(null)
    }
}

/**
 * The cast only holds because the delegate above inflates ItemFoundChatBinding for every holder it
 * creates.
 */
private fun bindChannel(
    holder: AdapterDelegate.ViewHolder<*, *>,
    hideWorkspace: Boolean,
    onClick: (GlobalSearchChannelUIModel) -> Unit,
    item: GlobalSearchChannelUIModel,
) = with(holder.binding as ItemFoundChatBinding) {
    // The listener captures this item, so each rebind replaces it with the current row's model.
    root.setOnClickListener { onClick(item) }

    with(workspaceAvatar) {
        // Keeps its layout space while hidden
        visibility = if (hideWorkspace) View.INVISIBLE else View.VISIBLE
        // The image is set even when hideWorkspace is true, so the invisible avatar still holds
        // the space image.
        setImage(item.space)
    }

    with(imageAvatar) {
        setImage(item.image)
    }

    with(textName) {
        text = item.name
    }
}
