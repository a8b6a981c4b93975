/*
 * Builds the list row for a group member. It claims items that are GroupMemberUIModel, inflates
 * the member layout, and fills in the avatar, name, subtitle and role. A tap looks up the screen's
 * view model through the hosting adapter and opens the member's profile. A long press hands the
 * item to the caller's callback.
 */
package com.selvevik.ui.group.members.adapter

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.group.members.GroupMembersViewModel
import com.selvevik.ui.group.members.databinding.ItemMemberGroupBinding
import com.selvevik.ui.group.members.model.GroupMemberUIModel
import com.selvevik.ui.kit.user.avatar.setImage

fun groupMemberAdapterDelegate(onLongClick: (GroupMemberUIModel) -> Unit) =
    AdapterDelegate<GroupMemberUIModel, DisplayableItem, ItemMemberGroupBinding>(on = {
        it is GroupMemberUIModel
    }, inflate = { _, inflater, parent ->
        ItemMemberGroupBinding.inflate(inflater, parent, false)
    }, init = {
        bind { item ->
            binding.avatar.setImage(item.avatar)
            binding.title.setText(item.title)
            binding.subtitle.setTextOrHide(item.subtitle)
            binding.role.setText(item.role)
            // When bindingAdapter is null, viewModel stays null and the tap does nothing.
            binding.root.setOnClickListener {
                // The hosting adapter provides the screen's view model
                val viewModel = bindingAdapter?.let {
                    (it as ViewModelDelegate).getViewModel(GroupMembersViewModel::class)
                } as GroupMembersViewModel?
                viewModel?.openProfile(item.userId)
            }
            binding.root.setOnLongClickListener {
                onLongClick(item)
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                true
            }
        }

        offsets { _, out ->
            out.set(4.dp, 0, 4.dp, 0)
        }
    }, maxRecycledViews = 1000)
