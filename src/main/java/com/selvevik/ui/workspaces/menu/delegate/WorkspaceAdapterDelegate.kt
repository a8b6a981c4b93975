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
    typeChecker = { it is WorkspaceUIModel },
    inflater = { _, inflater, parent ->
        ItemAvailableWorkspaceBinding.inflate(inflater, parent, false)
    },
    delegateId = 1000,
) {
    with(binding) {
        val badge = BadgeDrawable(
            numberColor = root.getColorFromAttr(R.attr.colorIconNewMessageBadge),
            numbersTextColor = root.getColorFromAttr(R.attr.colorBackgroundSheet),
            mutedDotsColor = root.getColorFromAttr(R.attr.colorTextCounter),
            leftMargin = 8f.dp,
            rightMargin = 8f.dp,
            textSize = 16f.dp,
            radiusSmall = 12f.dp,
            radiusBig = 14f.dp,
            paddingsBig = 22f.dp,
            paddingsSmall = 6f.dp,
            topExtraPadding = 5f.dp,
        )
        root.foreground = badge
        bind {
            textWorkspaceName.text = item.name
            imageWorkspace.setImage(item.image)
            if (item.unreadMessages > 0) {
                if (item.notificationsIsEnabled) {
                    badge.showNumber(item.unreadMessages)
                } else {
                    badge.showNumber(
                        number = item.unreadMessages,
                        numberColor = root.getColorFromAttr(R.attr.colorIconBadgeMuted),
                        numbersTextColor = root.getColorFromAttr(R.attr.colorTextMuted),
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
