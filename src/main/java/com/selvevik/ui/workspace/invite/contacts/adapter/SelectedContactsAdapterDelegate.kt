/*
 * Builds the adapter delegate for the compact entry of an already selected contact, showing its
 * avatar and short name. Any tap on the entry calls `onUnselectClick` with the bound item, on the
 * `ContactsViewModel` found through the binding adapter. Recycling drops the listener so the view
 * keeps no reference to the old item.
 */
package com.selvevik.ui.workspace.invite.contacts.adapter

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.workspace.invite.contacts.ContactsViewModel
import com.selvevik.ui.workspace.invite.contacts.model.RegisteredContactUIModel
import com.selvevik.ui.workspace.invite.databinding.ItemInviteSelectedContactBinding

fun selectedContactsAdapterDelegate(
) = adapterDelegate<RegisteredContactUIModel, DisplayableItem, ItemInviteSelectedContactBinding>(
    inflate = { _, layoutInflater, root ->
        ItemInviteSelectedContactBinding.inflate(layoutInflater, root, false)
    },
) {
    // Unlike the full contact row, this entry never checks `selected`, so a tap always means
    // unselect.
    bind {
        item: RegisteredContactUIModel ->

        binding.root.setOnClickListener {
            ((bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(ContactsViewModel::class) as ContactsViewModel?)
                ?.onUnselectClick(item)
        }
        binding.ivContactAvatar.setImage(item.avatar)
        binding.tvContactName.text = item.shortName
    }

    onViewRecycled {
        binding.root.setOnClickListener(null)
    }
}
