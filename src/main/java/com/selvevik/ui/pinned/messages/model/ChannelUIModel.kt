/*
 * Chat model for a channel, carrying its id, display name and optional remote image.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId

data class ChannelUIModel(
    val id: ChannelId,
    val name: String,
    val image: RemoteRID?,
) : ChatUIModel
