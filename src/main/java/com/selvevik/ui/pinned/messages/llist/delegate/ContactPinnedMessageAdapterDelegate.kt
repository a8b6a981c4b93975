/*
 * Defines the list adapter delegate for pinned messages that carry a contact. It handles only
 * ContactPinnedMessageUIModel items, inflates their binding, and on each bind fills the header,
 * the optional forward block, the contact card and the go-to-message button. Every click handler
 * gets its view model by casting the holder's bindingAdapter to ViewModelDelegate. When that cast
 * yields null or no view model is found, the click does nothing. Listeners are set again on every
 * bind, so each one captures the item currently bound.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import androidx.core.view.isVisible
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedContactMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.model.ContactPinnedMessageUIModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog

fun contactPinnedMessageDelegate(): AdapterDelegate<ContactPinnedMessageUIModel, DisplayableItem, ItemPinnedContactMessageBinding> = AdapterDelegate(
    { it is ContactPinnedMessageUIModel },
    { _, layoutInflater, parent ->
        ItemPinnedContactMessageBinding.inflate(layoutInflater, parent, false)
    },
    {
        // This block runs again whenever the holder is rebound to another item, so every view and
        // listener below is reset for that item.
        bind { item ->
            binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)

            item.forward?.let {
                // Called only when the item has forward data; otherwise the forward view is hidden
                // just below.
                binding.vForward.trackForward(viewHolder, item.forward!!)
            }

            // The forward view and the textContact label are never shown together: exactly one of
            // them is visible, depending on whether forward is null.
            binding.vForward.isVisible = item.forward != null
            binding.textContact.isVisible = item.forward == null
            binding.vContact.setContact(item.contact)
            binding.vContact.setOnHeaderClickListener {
                // A header click does nothing when the contact has no userId.
                item.contact.userId?.let { userId ->
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(MessageContactViewModel::class)
                        ?.onUserClick(userId)
                }
            }
            binding.vContact.setOnPhoneClickListener {
                // The phone action runs only if the transfer view model, the contact view model
                // and the fragment manager are all non-null. The contact is handed to the transfer
                // view model before the actions dialog opens in the contact view model's
                // environment.
                doOnNotNull(
                    (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactTransferViewModel::class),
                    (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactViewModel::class),
                    viewHolder.getFragmentManager(),
                ) { vmTransfer, vmContact, fragmentManager ->
                    vmTransfer.setData(item.contact)
                    fragmentManager.openScopedDialog(vmContact.environment, Dialog.MessageContactActions(true))
                }
            }
            binding.buttonGoToMessage.setText(item.goToMessageText)
            // The click captures this item's id, so a recycled holder opens the message it
            // currently shows.
            binding.buttonGoToMessage.setOnClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(PinnedMessagesViewModel::class)
                    ?.onGoToMessageClick(item.id)
            }
        }
    },
    1000,
)
