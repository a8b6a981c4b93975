package com.selvevik.ui.workspaces.menu.delegate

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.drawable.BadgeDrawable
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.workspaces.menu.R
import com.selvevik.ui.workspaces.menu.databinding.ItemAvailableWorkspaceBinding
import com.selvevik.ui.workspaces.menu.model.WorkspaceUIModel

internal fun workspaceAdapterDelegate(
    onClick: (WorkspaceUIModel) -> Unit
) = adapterDelegate<WorkspaceUIModel, DisplayableItem, ItemAvailableWorkspaceBinding>(
    on = { it is WorkspaceUIModel },
    inflate = { _, inflater, parent ->
        ItemAvailableWorkspaceBinding.inflate(inflater, parent, false)
    },
    maxRecycledViews = 1000,
) {
    with(binding) {
        val badge = BadgeDrawable(
            defaultBadgeColor = root.getColorFromAttr(R.attr.colorIconNewMessageBadge),
            borderColor = root.getColorFromAttr(R.attr.colorBackgroundSheet),
            dotBadgeRadius = 6f.dp,
            dotBadgeTopOffset = 19f.dp,
            dotBadgeRightOffset = 22f.dp,
            numberBadgeRadius = 14f.dp,
            numberBadgeTopOffset = 19f.dp,
            numberBadgeRightOffset = 22f.dp,
            smallNumberTextPadding = 6f.dp,
            largeNumberTextPadding = 8f.dp,
            defaultTextColor = root.getColorFromAttr(R.attr.colorBackgroundSheet),
            textSize = 16f.dp,
        )
        root.foreground = badge
        bind { item ->
            textWorkspaceName.text = item.name
            imageWorkspace.setImage(item.image)
            if (item.unreadMessages > 0) {
                if (item.notificationsIsEnabled) {
                    badge.showNumber(item.unreadMessages)
                } else {
                    badge.showNumber(
                        number = item.unreadMessages,
                        badgeColor = root.getColorFromAttr(R.attr.colorIconBadgeMuted),
                        textColor = root.getColorFromAttr(R.attr.colorTextMuted),
                    )
                }
            } else {
                if (item.autoAdded) {
                    badge.showDot()
                } else {
                    badge.hide()
                }
            }

            if (item.isActive) {
                blockImage.setBackgroundResource(R.drawable.background_active_workspace)
            } else {
                blockImage.background = null
            }

            root.setOnClickListener { onClick(item) }
        }
    }
}
