package com.selvevik.ui.mentions.model

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * The channel-wide mention row, shown above the members.
 */
data object ChannelMemberMentionUiModel : DisplayableItem {
    override val itemId = "channel_member_mention"
}
