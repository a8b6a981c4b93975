/*
 * Binds found-user rows: each bind fills avatar, title and subtitle and sets a click listener that
 * asks the adapter for GlobalSearchCategoryViewModel and opens that user's chat, passing
 * withSaveToRecently through unchanged.
 */
package com.selvevik.ui.global.search.adapter

import androidx.core.view.isVisible
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.databinding.ItemFoundUserBinding
import com.selvevik.ui.global.search.model.GlobalSearchUserUIModel
import com.selvevik.ui.kit.user.avatar.setImage
import kotlinx.coroutines.launch

/**
 * Adapter for search user
 */
fun userAdapterDelegate(
    withSaveToRecently: Boolean,
    hideSubtitle: Boolean
) = adapterDelegate<GlobalSearchUserUIModel, DisplayableItem, ItemFoundUserBinding>(
    inflate = { _, layoutInflater, parent -> ItemFoundUserBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        bindUser(hideSubtitle, withSaveToRecently, it)
    }
    onViewRecycled {
        // Clears the avatar so a recycled holder does not show the previous user's picture.
        binding.imageAvatar.setImageDrawable(null)
    }
}

private fun AdapterDelegate.ViewHolder<GlobalSearchUserUIModel, ItemFoundUserBinding>.bindUser(
    hideSubtitle: Boolean,
    withSaveToRecently: Boolean,
    item: GlobalSearchUserUIModel
) {
    binding.root.setOnClickListener {
        // Runs in the holder's coroutineScope; the adapter must implement ViewModelDelegate, since
        // any other adapter makes the cast throw.
        coroutineScope.launch {
            val viewModel = bindingAdapter?.let {
                (it as ViewModelDelegate).getViewModel(GlobalSearchCategoryViewModel::class)
            }
            // If the holder is no longer bound to an adapter, bindingAdapter is null and the click
            // does nothing.
            viewModel?.openUserChat(item.userId, withSaveToRecently)
        }
    }
    binding.imageAvatar.setImage(item.avatar)
    binding.textTitle.text = item.title
    binding.textSubtitle.text = item.subtitle
    // Shown only when hideSubtitle is false and the subtitle has non-blank text; otherwise
    // isVisible sets it gone.
    binding.textSubtitle.isVisible = !hideSubtitle && !item.subtitle.isNullOrBlank()
}
