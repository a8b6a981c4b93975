/*
 * Builds the adapter delegate for a registered-contact row that toggles selection on tap. Binding
 * fills the avatar, name and subtitle and highlights selected rows. A tap finds
 * `ContactsViewModel` through the binding adapter cast to `ViewModelDelegate` and calls select or
 * unselect. Recycling removes the click listener.
 */
package com.selvevik.ui.workspace.invite.contacts.adapter

import android.graphics.Color
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.workspace.invite.R
import com.selvevik.ui.workspace.invite.contacts.ContactsViewModel
import com.selvevik.ui.workspace.invite.contacts.model.RegisteredContactUIModel
import com.selvevik.ui.workspace.invite.databinding.ItemInviteContactBinding

fun registeredContactAdapterDelegate(
) = adapterDelegate<RegisteredContactUIModel, DisplayableItem, ItemInviteContactBinding>(
    inflate = { _, layoutInflater, root ->
        ItemInviteContactBinding.inflate(layoutInflater, root, false)
    },
) {
    bind {
        item: RegisteredContactUIModel ->

        binding.root.setOnClickListener {
            // The lambda captures the item bound here, so the branch follows its `selected` value
            // at bind time. The row must be rebound with an updated model before a second tap can
            // go the other way. If `bindingAdapter` or the returned view model is null, the tap
            // does nothing.
            if (item.selected) {
                ((bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ContactsViewModel::class) as ContactsViewModel?)
                    ?.onUnselectClick(item)
            } else {
                ((bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ContactsViewModel::class) as ContactsViewModel?)
                    ?.onSelectClick(item)
            }
        }
        binding.ivContactAvatar.setImage(item.avatar)
        binding.tvContactFullName.text = item.name
        binding.tvContactJobTitle.setTextOrHide(item.subtitle)
        // Both branches set a colour, so a recycled view never keeps the highlight from a
        // previously selected contact.
        binding.clContact.setBackgroundColor(
            if (item.selected) {
                binding.clContact.context.getColorFromAttr(R.attr.colorBasicColors4)
            } else {
                Color.TRANSPARENT
            }
        )
    }

    // Clearing the listener stops a recycled view from keeping the lambda that holds the old item.
    onViewRecycled {
        binding.root.setOnClickListener(null)
    }
}
