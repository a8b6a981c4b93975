/*
 * Builds two list-item delegates that share one row layout for picking a space to forward to. The
 * workspace delegate shows a loaded workspace's image, name and selection check. The global
 * delegate shows a fixed chats image and title. Both pass the bound item to the caller's click
 * callback.
 */
package com.selvevik.ui.forward.spaces

import androidx.core.view.isVisible

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.forward.R
import com.selvevik.ui.forward.databinding.ItemSpaceForwardBinding
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.kit.spaces.image.setImage

fun workspaceAdapterDelegate(onClick: (workspace: WorkspaceUIModel) -> Unit) = adapterDelegate<WorkspaceUIModel.Loaded, DisplayableItem, ItemSpaceForwardBinding>(
    inflate = { _, layoutInflater, parent -> ItemSpaceForwardBinding.inflate(layoutInflater, parent, false) },
    init = {
        bind { item ->
            binding.root.setOnClickListener { onClick(item) }
            binding.rivSpace.setImage(item.image)
            binding.tvSpace.text = item.name
            // Visibility is set again on every bind, so a recycled row never keeps a check mark
            // from an earlier item.
            binding.ivSelected.isVisible = item.isSelected
        }
    },
)

/**
 * The image and title are set once in init, when the holder is created, because they are the same
 * for every global item; only the selection check changes per bind.
 */
fun globalspaceAdapterDelegate(onClick: (globalspace: GlobalspaceUIModel) -> Unit) = adapterDelegate<GlobalspaceUIModel, DisplayableItem, ItemSpaceForwardBinding>(
    inflate = { _, layoutInflater, parent -> ItemSpaceForwardBinding.inflate(layoutInflater, parent, false) },
    init = {
        binding.rivSpace.setImageResource(R.drawable.image_chats)
        binding.tvSpace.setText(R.string.mobile_chats_chats)
        bind { item ->
            binding.root.setOnClickListener { onClick(item) }
            binding.ivSelected.isVisible = item.isSelected
        }
    },
)
