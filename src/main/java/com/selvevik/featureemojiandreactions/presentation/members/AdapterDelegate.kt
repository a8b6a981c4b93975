/*
 * Builds the list delegate that inflates and binds one reaction-member row. It only accepts
 * ReactionMemberUiModel items. Binding fills the avatar, title and subtitle. Row clicks are sent
 * to ReactionBrowseMemberViewModel through the adapter the holder is bound to.
 */
package com.selvevik.featureemojiandreactions.presentation.members

import androidx.core.view.isVisible
import com.selvevik.domain.common.entity.UserId
import com.selvevik.featureemojiandreactions.databinding.ItemMemberReactionBinding
import com.selvevik.featureemojiandreactions.presentation.model.ReactionMemberUiModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.kit.user.avatar.setImage

internal fun reactionMemberDelegate(): AdapterDelegate<ReactionMemberUiModel, DisplayableItem, ItemMemberReactionBinding> =
    AdapterDelegate<ReactionMemberUiModel, DisplayableItem, ItemMemberReactionBinding>(
        on = { item ->
            item is ReactionMemberUiModel
        },
        inflate = { adapter, inflater, parent ->
            ItemMemberReactionBinding.inflate(inflater, parent, false)
        },
        init = {
            viewHolder.bind { item ->
                val binding = viewHolder.binding
                // The listener is set again on every bind, so it always captures the current item.
                // If bindingAdapter is null, the safe call chain stops and the click does nothing.
                viewHolder.itemView.setOnClickListener {
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ReactionBrowseMemberViewModel::class)
                        ?.onMemberClick(UserId(item.userId))
                }
                binding.imageAvatar.setImage(item.avatar)
                binding.textTitle.text = item.title
                binding.textSubtitle.apply {
                    text = item.subtitle
                    // The subtitle view is set to GONE when the subtitle is null or empty, so the
                    // row shows no blank subtitle line.
                    isVisible = item.subtitle.orEmpty().isNotEmpty()
                }
            }
        },
        1000
    )
