/*
 * Converts each domain chat kind into the chat-list UI model, resolving display names and 20 dp
 * avatars or chat images. P2P and secret P2P chats take the opponent's name, avatar and online
 * flag, while group and channel chats take their own name and image. The saved chat and the
 * loading-error placeholder carry fixed content, and comment chats are rejected.
 */
package com.selvevik.ui.chat.list.mapper

import android.content.Context

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage

fun Chat.toUI(context: Context): ChatUIModel {
    return when (this) {
        is Saved -> {
            // The saved chat shows only the localized saved label; none of its own fields are
            // read.
            ChatUIModel.Saved(context.getString(R.string.mobile_profile_saved))
        }
        is P2P -> {
            ChatUIModel.P2P(
                opponentName = opponent.getUiUserName(),
                opponentAvatar = opponent.uiAvatarImage(20f.dp),
                isOpponentOnline = opponentIsOnline
            )
        }
        is SecretP2P -> {
            // Unlike P2P, the secret variant also carries the access value, which the right-block
            // builder later checks against GRANTED.
            ChatUIModel.SecretP2P(
                opponentName = opponent.getUiUserName(),
                opponentAvatar = opponent.uiAvatarImage(20f.dp),
                isOpponentOnline = opponentIsOnline,
                accessToMessages = accessToMessages
            )
        }
        is Group -> {
            // A group of type GENERAL shows the localized general-workspace title instead of its
            // stored name; every other group keeps its own name.
            ChatUIModel.Group(
                name = if (type == Group.Type.GENERAL) context.getString(R.string.mobile_workspace_general_title) else name,
                image = this.uiImage(20f.dp)
            )
        }
        is Channel -> {
            ChatUIModel.Channel(
                name = name,
                image = this.uiImage(20f.dp)
            )
        }
        is Comments -> {
            // Comment chats have no list model, so mapping one throws IllegalStateException
            // through error().
            error("Unsupported chat type ${this::class.java.simpleName}")
        }

        // LoadingErrorChat is matched by equality rather than by type, and it maps to the single
        // LoadingError model.
        LoadingErrorChat -> {
            ChatUIModel.LoadingError
        }
    }
}
