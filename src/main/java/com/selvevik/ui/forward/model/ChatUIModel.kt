/*
 * The closed set of chat variants a forward row can show; each carries only the image and title
 * its kind needs, and P2P and SecretP2P also carry online status.
 */
package com.selvevik.ui.forward.model

import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

sealed class ChatUIModel {
    data class P2P(
        val opponentAvatar: AvatarImage,
        val opponentName: String,
        val isOnline: Boolean
    ) : ChatUIModel()

    data class Group(
        val groupImage: GroupImage,
        val groupName: String
    ) : ChatUIModel()

    data class Channel(
        val image: ChannelImage,
        val name: String
    ) : ChatUIModel()

    data class SecretP2P(
        val opponentAvatar: AvatarImage,
        val opponentName: String,
        val isOnline: Boolean
    ) : ChatUIModel()

    /**
     * Saved has no image field, only a name.
     */
    data class Saved(
        val groupName: String
    ) : ChatUIModel()
}
