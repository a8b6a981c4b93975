package com.selvevik.featureshare.presentation.mapper

import android.content.Context
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.featureshare.R
import com.selvevik.featureshare.presentation.model.ChatStateUiModel
import com.selvevik.featureshare.presentation.model.ChatUIModel
import com.selvevik.featureshare.presentation.model.ContactUiModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Yields null whenever the chat maps to null: comments, loading-error chats, and secret chats
 * without granted access.
 */
internal fun ChatState.toUI(
    selected: Boolean,
    context: Context,
): ChatStateUiModel? =
    chat
        .toUI(context = context)
        ?.let { ui ->
            ChatStateUiModel(
                chatStateId = this.id,
                selected = selected,
                chat = ui,
            )
        }

/**
 * Unlike chats, a contact never maps to null. Its avatar uses the same 20 dp size as chat images.
 */
internal fun RegisterContact.toUI(selected: Boolean): ContactUiModel =
    ContactUiModel(
        userId = user.id,
        selected = selected,
        name = user.getUiUserName(),
        avatar = user.uiAvatarImage(20f.dp),
    )

/**
 * Null marks a chat that cannot be offered here. Saved chats show a localized title instead of
 * their own name.
 */
internal fun Chat.toUI(context: Context): ChatUIModel? = when (this) {
    is Group -> ChatUIModel.Group(
        groupImage = uiImage(20f.dp),
        groupName = name,
    )
    is P2P -> ChatUIModel.P2P(
        opponentAvatar = opponent.uiAvatarImage(20f.dp),
        opponentName = opponent.getUiUserName(),
        isOnline = opponentIsOnline,
    )
    is Saved -> ChatUIModel.Saved(
        groupName = context.getString(R.string.mobile_profile_saved),
    )
    is Channel -> ChatUIModel.Channel(
        image = uiImage(20f.dp),
        name = name,
    )

    is Comments,
    LoadingErrorChat,
    -> null
    // Secret chats are only shown when access to their messages is granted
    is SecretP2P -> this.takeIf { it.accessToMessages == SecretP2P.Access.GRANTED }?.let { chat ->
        ChatUIModel.SecretP2P(
            opponentAvatar = chat.opponent.uiAvatarImage(20f.dp),
            opponentName = chat.opponent.getUiUserName(),
            isOnline = chat.opponentIsOnline,
        )
    }
}
