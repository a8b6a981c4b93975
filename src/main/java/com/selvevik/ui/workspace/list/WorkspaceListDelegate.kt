/*
 * Builds two list adapter delegates: one for the create-workspace row, which forwards any tap to a
 * callback, and one for workspace rows, which binds image, name and the enter and exit icons from
 * a WorkspaceUiModel. In each workspace row, the item's available flag controls the dimming, the
 * name color and which icon is shown. A tap on an icon passes that row's workspace id to the
 * matching callback.
 */
package com.selvevik.ui.workspace.list

import android.view.View

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.workspace.R
import com.selvevik.ui.workspace.databinding.ItemNewWorkspaceBinding
import com.selvevik.ui.workspace.databinding.ItemWorkspaceBinding

/**
 * The whole row is the click target, and the bound item is never read.
 */
fun createWorkspaceItemAdapterDelegate(
    createWorkspaceClickListener: () -> Unit
) = adapterDelegate<NewWorkspaceUiModel, DisplayableItem, ItemNewWorkspaceBinding>(
    inflate = { _, inflater, container -> ItemNewWorkspaceBinding.inflate(inflater, container, false)},
    init = {
        itemView.setOnClickListener { createWorkspaceClickListener.invoke() }
    }
)

fun workspaceItemAdapterDelegate(
    workspaceEnterClickListener: (id: WorkspaceId) -> Unit,
    workspaceExitClickListener: (id: WorkspaceId) -> Unit
) = adapterDelegate<WorkspaceUiModel, DisplayableItem, ItemWorkspaceBinding>(
    inflate = { _, inflater, container -> ItemWorkspaceBinding.inflate(inflater, container, false)},
    init = {
        bind {
            item ->

            binding.imageWorkspace.setImage(item.image)
            // Unavailable rows are drawn at half opacity, 0.5 against 1 for available ones.
            binding.imageWorkspace.alpha = if (item.available) 1f else 0.5f

            val nameColor = when(item.available) {
                true -> itemView.context.getColorFromAttr(R.attr.colorTextBase)
                false -> itemView.context.getColorFromAttr(R.attr.colorTextSecond)
            }
            binding.tvWorkspaceName.setTextColor(nameColor)
            binding.tvWorkspaceName.text = item.name

            // The exit and enter icons are mutually exclusive: available rows show only exit,
            // others show only enter.
            binding.ivWorkspaceExit.visibility = when(item.available) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            binding.ivWorkspaceEnter.visibility = when(item.available) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            // Listeners are reset on every bind, so a recycled view reports the id of the item it
            // now shows, not a former one.
            binding.ivWorkspaceExit.setOnClickListener {
                workspaceExitClickListener.invoke(item.workspaceId)
            }
            binding.ivWorkspaceEnter.setOnClickListener {
                workspaceEnterClickListener.invoke(item.workspaceId)
            }
        }
    }
)
