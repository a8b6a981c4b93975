/*
 * Builds the row for a user who is already selected: it shows the user's title and avatar, and a
 * tap anywhere on the row sends the bound item to onDeselectClick.
 */
package com.selvevik.ui.chat.add.users.adapter

import com.selvevik.ui.chat.add.users.databinding.ItemSelectedUserBinding
import com.selvevik.ui.chat.add.users.model.UserUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.kit.user.avatar.setImage

fun selectedUserAdapterDelegate(
    onDeselectClick: (UserUIModel) -> Unit,
): AdapterDelegate<UserUIModel, DisplayableItem, ItemSelectedUserBinding> =
    adapterDelegate<UserUIModel, DisplayableItem, ItemSelectedUserBinding>(
        inflate = { _, layoutInflater, parent ->
            return@adapterDelegate ItemSelectedUserBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        bind { item ->
            binding.root.setOnClickListener {
                onDeselectClick(item)
            }

            with(binding) {
                tvContactName.setText(item.title)
                ivContactAvatar.setImage(item.avatar)
            }
        }
        onViewRecycled {
            // Clearing the listener means a recycled view keeps no item.
            binding.root.setOnClickListener(null)
        }
    }
