/*
 * Builds the list row for one space in the spaces filter. Each bind shows the space image and the
 * name, or a fallback string when the name is null, and shows a check mark when the item is
 * selected. Only rows whose spaceId is a WorkspaceId are fully opaque and clickable; any other
 * space is drawn at half alpha and has its click listener removed. A click reaches
 * SpacesFilterViewModel through the owning adapter, cast to ViewModelDelegate.
 */
package com.selvevik.ui.global.search.adapter

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.global.search.filters.SpacesFilterViewModel
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.filter.SpaceFilterUIModel
import com.selvevik.ui.workspace.remove.R
import com.selvevik.ui.workspace.remove.databinding.ItemWorkspaceSelectBinding

internal fun workspaceSelectItemAdapterDelegate() =
    adapterDelegate<SpaceFilterUIModel, DisplayableItem, ItemWorkspaceSelectBinding>(
        inflate = { _, layoutInflater, root -> ItemWorkspaceSelectBinding.inflate(layoutInflater, root, false) }
    ) {
        bind { item ->
            with(binding) {
                imageWorkspace.setImage(item.space)
                tvWorkspaceName.text =
                    item.name ?: itemView.context.getString(R.string.mobile_chats_chats)
                // The image is cleared when not selected, so a recycled row does not keep the
                // check mark from its previous item.
                if (item.selected) imgSelect.setImageResource(R.drawable.ic_done_toolbar)
                else imgSelect.setImageDrawable(null)
                
                // only workspaces can be selected, other spaces are shown dimmed
                val alpha = if (item.spaceId is WorkspaceId) 1.0f
                else 0.5f
                tvWorkspaceName.alpha = alpha
                imageWorkspace.alpha = alpha
                imgSelect.alpha = alpha
            }
            
            // The listener is set or removed on every bind, so a reused row that held a workspace
            // stops responding for a non-workspace item.
            if (item.spaceId is WorkspaceId) {
                itemView.setOnClickListener {
                    // A null adapter or a null view model makes the click do nothing.
                    val viewModel = (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(SpacesFilterViewModel::class) as SpacesFilterViewModel?
                    viewModel?.workspaceChange(item.spaceId as WorkspaceId)
                }
            } else itemView.setOnClickListener(null)
        }
        // Drops the image when the row is recycled, so the row no longer keeps the previous
        // space's picture.
        onViewRecycled {
            binding.imageWorkspace.setImageDrawable(null)
        }
    }
