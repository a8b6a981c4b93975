/*
 * Builds two list-adapter delegates that render workspace and global-space entries with the same
 * ItemSpaceBinding row layout. Each delegate pairs a type check, which decides whether it handles
 * a DisplayableItem, with an inflater and a setup block. Per-item data is applied inside bind, and
 * each tap is forwarded to the caller's onClick.
 */
package com.selvevik.featureshare.presentation

import androidx.core.view.isVisible
import com.selvevik.featureshare.R
import com.selvevik.featureshare.databinding.ItemSpaceBinding
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.kit.spaces.image.setImage

/**
 * Matches only Loaded workspace items, so other WorkspaceUIModel states are not rendered by this
 * delegate.
 */
fun workspaceAdapterDelegate(
    onClick: (item: WorkspaceUIModel.Loaded) -> Unit
): AdapterDelegate<WorkspaceUIModel.Loaded, DisplayableItem, ItemSpaceBinding> =
    AdapterDelegate(
        { item -> item is WorkspaceUIModel.Loaded },
        { _, layoutInflater, root ->
            ItemSpaceBinding.inflate(layoutInflater, root, false)
        },
        {
            bind { item ->
                with(binding) {
                    // The listener is set again on every bind so that a reused row reports its
                    // current item.
                    root.setOnClickListener { onClick(item) }
                    imageWorkspace.setImage(item.image)
                    textName.text = item.name

                    imageSelectedMark.isVisible = item.isSelected
                }
            }
        },
        1000
    )

/**
 * Image and title are fixed, so they are set once when the row is created rather than on every
 * bind.
 */
fun globalspaceAdapterDelegate(
    onClick: (item: GlobalspaceUIModel) -> Unit
): AdapterDelegate<GlobalspaceUIModel, DisplayableItem, ItemSpaceBinding> =
    AdapterDelegate(
        { item -> item is GlobalspaceUIModel },
        { _, layoutInflater, root ->
            ItemSpaceBinding.inflate(layoutInflater, root, false)
        },
        {
            with(binding) {
                imageWorkspace.setImageResource(R.drawable.image_chats)
                textName.setText(R.string.mobile_chats_chats)
            }
            // Only the click target and the selection mark change between items.
            bind { item ->
                with(binding) {
                    root.setOnClickListener { onClick(item) }
                    imageSelectedMark.isVisible = item.isSelected
                }
            }
        },
        1000
    )
