/*
 * Builds the list-item delegate that draws one workspace member row and handles taps on it.
 * Binding fills the avatar, name, optional job title and role from the item. A tap looks up the
 * screen's view model through the owning adapter and opens that user's profile. A long press goes
 * to the callback the caller supplied.
 */
package com.selvevik.ui.workspace.members.delegate

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.workspace.members.WorkspaceMembersViewModel
import com.selvevik.ui.workspace.members.databinding.ItemWorkspaceMemberBinding
import com.selvevik.ui.workspace.members.model.WorkspaceMemberUIModel

fun workspaceMemberAdapterDelegate(
    onLongClick: (item: WorkspaceMemberUIModel) -> Unit,
) = adapterDelegate<WorkspaceMemberUIModel, DisplayableItem, ItemWorkspaceMemberBinding>(
    inflate = { _, layoutInflater, parent -> ItemWorkspaceMemberBinding.inflate(layoutInflater, parent, false) }
) {
    bind { item ->
        binding.imageAvatar.setImage(item.avatarImage)
        binding.textName.text = item.shortName

        // A null or blank job title hides the line instead of showing empty text.
        if (item.jobTitle.isNullOrBlank()) {
            binding.textJobTitle.hide()
        } else {
            binding.textJobTitle.text = item.jobTitle
            binding.textJobTitle.show()
        }

        binding.textRole.text = item.role

        binding.root.setOnClickListener {
            // The owning adapter provides the screen's view model
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(WorkspaceMembersViewModel::class)
                ?.openProfile(item.userId)
        }
        binding.root.setOnLongClickListener {
            onLongClick(item)
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            true
        }
    }

    offsets { _, outRect ->
        outRect.set(4.dp, 0, 4.dp, 0)
    }
}
