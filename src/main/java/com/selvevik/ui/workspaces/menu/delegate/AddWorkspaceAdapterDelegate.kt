package com.selvevik.ui.workspaces.menu.delegate

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.workspaces.menu.databinding.ItemAddWorkspaceBinding
import com.selvevik.ui.workspaces.menu.model.AddWorkspaceItem

internal fun addWorkspaceAdapterDelegate(
    onClick: () -> Unit
) = adapterDelegate<AddWorkspaceItem, DisplayableItem, ItemAddWorkspaceBinding>(
    on = { item -> item is AddWorkspaceItem },
    inflate = { _, inflater, parent -> ItemAddWorkspaceBinding.inflate(inflater, parent, false) },
    maxRecycledViews = 1000,
) {
    binding.buttonAddWorkspace.setOnClickListener { onClick() }
}
