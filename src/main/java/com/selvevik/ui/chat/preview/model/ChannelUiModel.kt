/*
 * Holds what a channel preview screen shows: the channel's ids, name, description and image, its
 * pinned-message status, and boolean flags that decide which actions the screen offers, such as
 * copy link, invite, leave, remove or transfer ownership.
 */
package com.selvevik.ui.chat.preview.model

import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.kit.chat.image.ChannelImage

data class ChannelUiModel(
    val id: ChannelId,
    val chatStateId: ChatStateId,
    val name: String,
    val description: String,
    val image: ChannelImage,
    val type: Type,
    val notificationsIsEnabled: Boolean,
    val showNotificationSetting: Boolean,
    val showCopyLink: Boolean,
    val showInvite: Boolean,
    val showSubscribers: Boolean,
    val showSettings: Boolean,
    val showLeave: Boolean,
    val showSubscribeToChannel: Boolean,
    val showRemoveChannel: Boolean,
    val showTransferOwnership: Boolean,
    val pinnedMessagesStatus: PinnedMessagesStatus
) {
    /**
     * Separates a system channel, which carries no data, from an informational channel that
     * records whether it is public.
     */
    sealed interface Type {
        object System : Type

        class Info(
            val isPublic: Boolean
        ) : Type
    }
}
