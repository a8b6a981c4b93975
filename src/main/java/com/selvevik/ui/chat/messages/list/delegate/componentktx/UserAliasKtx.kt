/*
 * Shows or hides the user-alias label next to a sender name in a chat row and sends taps on it to
 * the adapter's UserNameViewModel.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.useralias.UserAliasTextView
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameTextView
import com.selvevik.ui.chat.messages.component.username.UserNameViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate

/**
 * If the user alias is not null -> Show user alias, unless the title is gone
 * Else -> gone
 */
fun UserAliasTextView.trackUserAliasState(
    viewHolder: RecyclerView.ViewHolder,
    tvTitle: UserNameTextView,
    alias: UserAliasUIModel?
) {
    if (alias != null) {
        setUserAlias(alias)
        // The alias follows the title, so the title's visibility must already be set for this row;
        // a peer-to-peer chat, whose title trackUserName hides, hides the alias too.
        visibility = if (tvTitle.visibility == View.GONE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The alias id is captured at bind time; a missing adapter or view model makes the tap a
        // no-op.
        setOnClickListener { view ->
            ((viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(UserNameViewModel::class) as UserNameViewModel?)
                ?.onUserAliasClick(alias.id)
        }
    } else {
        visibility = View.GONE
    }
}
