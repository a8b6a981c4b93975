/*
 * Each variant carries only what its kind of row shows. The two person-to-person kinds hold the
 * opponent's name, avatar and online flag, and the secret kind adds access to messages. Group and
 * channel hold a name with their own image type.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.chat.entity.SecretP2P as SecretP2PChat
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * The chat of one list row, as the row draws it: title, avatar and what the indicators need.
 */
sealed interface ChatUIModel {

    data class Saved(val groupName: String) : ChatUIModel

    data class P2P(
        val opponentName: String,
        val opponentAvatar: AvatarImage,
        val isOpponentOnline: Boolean,
    ) : ChatUIModel

    data class SecretP2P(
        val opponentName: String,
        val opponentAvatar: AvatarImage,
        val isOpponentOnline: Boolean,
        val accessToMessages: SecretP2PChat.Access,
    ) : ChatUIModel

    data class Group(
        val name: String,
        val image: GroupImage,
    ) : ChatUIModel

    data class Channel(
        val name: String,
        val image: ChannelImage,
    ) : ChatUIModel

    /**
     * A row whose chat could not be loaded; as an object it carries no data, and all such rows are
     * equal.
     */
    object LoadingError : ChatUIModel
}
