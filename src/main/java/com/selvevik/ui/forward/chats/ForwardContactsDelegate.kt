/*
 * Renders one contact row in the forward list from a ContactUiModel and sends taps to the
 * ForwardChatsViewModel that the hosting adapter supplies. Every bind resets the click handler,
 * the lock state, the name, the avatar and both selection markers from the current item, so a
 * recycled row keeps nothing from its previous contact.
 */
package com.selvevik.ui.forward.chats

import android.view.View
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.forward.databinding.ItemChatForwardBinding
import com.selvevik.ui.forward.model.ContactUiModel
import com.selvevik.ui.kit.ktx.lock
import com.selvevik.ui.kit.ktx.unlock
import com.selvevik.ui.kit.user.avatar.setImage

internal fun contactAdapterDelegate() = adapterDelegate<ContactUiModel, DisplayableItem, ItemChatForwardBinding>(
    inflate = { _, inflater, root -> ItemChatForwardBinding.inflate(inflater, root, false) },
) {
    // The listener is set again on each bind so that it captures the current item and selects that
    // row's userId.
    bind { item ->
        binding.rootItem.setOnClickListener {
            // The hosting adapter supplies the view model, if it provides one
            val viewModel = (bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(ForwardChatsViewModel::class) as ForwardChatsViewModel?
            viewModel?.selectContact(item.userId)
        }

        // A disabled contact stays unlocked while it is selected. For example, disabled=true,
        // selected=true and locked=false calls unlock(), while locked=true always calls lock().
        if (item.locked || (item.disabled && !item.selected)) binding.rootItem.lock() else binding.rootItem.unlock()

        binding.tvChatName.text = item.name

        binding.ivChatForward.setImage(item.avatar)

        // One value drives both the checkmark and the highlight, so the two markers always show or
        // hide together.
        val visibility = if (item.selected) View.VISIBLE else View.GONE
        binding.vCheckBoxSelected.visibility = visibility
        binding.vBackgroundSelected.visibility = visibility
    }
}
