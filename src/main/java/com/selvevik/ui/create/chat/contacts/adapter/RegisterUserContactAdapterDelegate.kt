/*
 * Builds the list-row delegate for a RegisterUserContactUIModel: it inflates ItemContactBinding,
 * fills the avatar, name and subtitle on bind, and sets a tap handler. The tap gets
 * ContactsViewModel from the owning adapter and calls openP2PChat with the row's userId.
 */
package com.selvevik.ui.create.chat.contacts.adapter

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.create.chat.contacts.ContactsViewModel
import com.selvevik.ui.create.chat.contacts.model.RegisterUserContactUIModel
import com.selvevik.ui.create.chat.databinding.ItemContactBinding
import com.selvevik.ui.kit.user.avatar.setImage

fun registerUserContactAdapterDelegate() = adapterDelegate<RegisterUserContactUIModel, DisplayableItem, ItemContactBinding>(
    inflate = { _, layoutInflater, group -> ItemContactBinding.inflate(layoutInflater, group, false) },
    maxRecycledViews = 1000
) {
    bind { item ->
        binding.root.setOnClickListener {
            // The owning adapter supplies the screen's view model
            val model = (bindingAdapter as ViewModelDelegate?)?.getViewModel(ContactsViewModel::class)
            // If bindingAdapter is null, the safe call leaves model null and the tap does nothing.
            model?.openP2PChat(item.userId)
        }
        binding.avatar.setImage(item.avatar)
        binding.contactFullName.text = item.displayName
        binding.contactJobOrPhone.setTextOrHide(item.subtitle)
    }
    onViewRecycled {
        // Clearing the listener stops a recycled view from keeping a handler that captures the
        // previous item.
        binding.root.setOnClickListener(null)
    }
}
