/*
 * Binds a sender-name label in a chat row: it sets the name, uses the adapter's stack rules to
 * hide it when the message stacks under the item above, and sends taps to UserNameViewModel. The
 * second overload only sets the text.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import android.view.View
import com.selvevik.ui.chat.messages.component.username.UserNameTextView
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameViewModel
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate

fun UserNameTextView.trackUserName(
    viewHolder: AdapterDelegate.ViewHolder<*, *>,
    userName: UserNameUIModel,
    item: StackableMessage,
    isP2PChat: Boolean
) {
    // Without stack rules the function returns before setting name, visibility or listener.
    val stackRules = viewHolder.getStackRules() ?: return

    setUserName(userName)
    // Peer-to-peer chats always hide the name; otherwise the rules compare this item with the
    // previous adapter position.
    val isHide = if (isP2PChat) {
        true
    } else {
        stackRules.isNeedHideTitle(item, viewHolder.getItemByPosition(viewHolder.bindingAdapterPosition - 1))
    }
    visibility = if (isHide) {
        View.GONE
    } else {
        View.VISIBLE
    }
    setOnClickListener {
        ((viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(UserNameViewModel::class) as UserNameViewModel?)
            ?.onUserNameClick(item.senderId ?: return@setOnClickListener)
    }
}

/**
 * Visibility and click listener keep whatever an earlier bind left.
 */
fun UserNameTextView.trackUserName(
    viewHolder: AdapterDelegate.ViewHolder<*, *>,
    userName: UserNameUIModel
) {
    setUserName(userName)
}
