package com.selvevik.featureshare.presentation.model

import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Comments and loading-error chats have no case here. SecretP2P mirrors P2P's fields but stays a
 * separate type.
 */
internal sealed class ChatUIModel {

    data class Group(val groupImage: GroupImage, val groupName: String) : ChatUIModel()

    data class P2P(val opponentAvatar: AvatarImage, val opponentName: String, val isOnline: Boolean) : ChatUIModel()

    data class SecretP2P(val opponentAvatar: AvatarImage, val opponentName: String, val isOnline: Boolean) : ChatUIModel()

    data class Channel(val image: ChannelImage, val name: String) : ChatUIModel()

    data class Saved(val groupName: String) : ChatUIModel()
}
