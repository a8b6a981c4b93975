/*
 * Wires the three tap targets of a contact card after its content is set. Each listener reads the
 * binding adapter as a ViewModelDelegate when the tap happens, so a holder with no binding adapter
 * ignores the tap. The header tap goes to MessageContactViewModel.onUserClick when the contact has
 * a user id, and otherwise falls back to the message click in the given coroutine scope. The phone
 * and actions taps both store the contact in MessageContactTransferViewModel, then open the same
 * scoped contact-actions dialog in the element view model's environment.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.list.delegate.onMessageClick
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.contact.MessageContactView
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Binds a contact card. Header, phone and actions taps resolve their view models at tap time.
 */
internal fun MessageContactView.trackContact(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    contact: MessageContactUIModel,
    internalMessageId: InternalMessageId
) {
    // The content is set before the listeners, and every listener captures this same contact and
    // internalMessageId, so a tap always acts on the data bound here.
    setContact(contact)

    // Opens the contact's user if known, otherwise handles it as a click on the message
    setOnHeaderClickListener {
        // The !! re-reads userId because the null check can't be smart cast onto the property.
        if (contact.userId != null) {
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(MessageContactViewModel::class)
                ?.onUserClick(contact.userId!!)
        } else viewHolder.getFragmentManager()
            ?.let {
                // The click runs in the given scope, with failures going to
                // ExceptionHandlers.default; without a fragment manager nothing happens.
                coroutineScope.launch(ExceptionHandlers.default) {
                    // A contact with a userId never reaches this branch, even when no
                    // MessageContactViewModel is found; such a header tap is dropped.
                    viewHolder.onMessageClick(
                        context = context,
                        fragmentManager = it,
                        internalMessageId = internalMessageId
                    )
                }
            }
    }

    // Both view models come through the same binding adapter, looked up afresh on each tap. The
    // element view model is used only for the environment the dialog is scoped to.
    setOnPhoneClickListener {
        // Runs only when both view models and the fragment manager are present; otherwise the tap
        // is ignored.
        doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactTransferViewModel::class),
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactViewModel::class),
            viewHolder.getFragmentManager()
        ) { transfer, element, manager ->
            transfer.setData(contact)
            // The contact is handed to the transfer view model before the dialog opens, and this
            // path asks for the phone actions only.
            manager.openScopedDialog(
                environment = element.environment,
                dialog = Dialog.MessageContactActions(
                    isOnlyPhoneActions = true
                )
            )
        }
    }

    // Opens the full contact actions with the same lookups, and again sets the transfer data
    // before the dialog opens.
    setOnContactActionsListener {
        doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactTransferViewModel::class),
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageContactViewModel::class),
            viewHolder.getFragmentManager()
        ) { transfer, element, manager ->
            transfer.setData(contact)
            // Same dialog as the phone tap, but with isOnlyPhoneActions set to false.
            manager.openScopedDialog(
                environment = element.environment,
                dialog = Dialog.MessageContactActions(
                    isOnlyPhoneActions = false
                )
            )
        }
    }
}
