/*
 * Builds the adapter delegate for workspace-selection rows. It handles only WorkspaceSelectUiModel
 * items, inflates ItemWorkspaceSelectBinding for each one, and on bind shows the workspace image,
 * its name and a check mark when the row is selected. Clicking a row passes its workspace id to
 * the supplied listener; this code does not change the selection itself.
 */
package com.selvevik.ui.workspace.remove

import android.view.View
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.workspace.remove.databinding.ItemWorkspaceSelectBinding

fun workspaceSelectItemAdapterDelegate(
    workspaceSelectClickListener: (WorkspaceId) -> Unit
): AdapterDelegate<WorkspaceSelectUiModel, DisplayableItem, ItemWorkspaceSelectBinding> {

    return AdapterDelegate(
        { it is WorkspaceSelectUiModel },
        { _, inflater, parent ->
            ItemWorkspaceSelectBinding.inflate(
                inflater,
                parent,
                false
            )
        },
        {
            val binding = binding

            bind { item ->
                binding.imageWorkspace.setImage(item.image)
                binding.tvWorkspaceName.text = item.name

                if (item.selected) {
                    binding.imgSelect.setImageResource(R.drawable.ic_done_toolbar)
                } else {
                    // The icon is cleared explicitly because a reused row could still show the
                    // check mark left from an earlier item.
                    binding.imgSelect.setImageDrawable(null)
                }

                // The listener is set again on each bind, so a reused view reports the id of the
                // item it shows now.
                itemView.setOnClickListener {
                    onWorkspaceSelected(workspaceSelectClickListener, item, it)
                }
            }

            onViewRecycled {
                // Drops the image when the row is recycled, so it does not stay attached to a view
                // that is waiting for reuse.
                binding.imageWorkspace.setImageDrawable(null)
            }
        },
        1000
    )
}

private fun onWorkspaceSelected(
    listener: ((WorkspaceId) -> Unit),
    model: WorkspaceSelectUiModel,
    view: View
) {
    listener(model.workspaceId)
}
