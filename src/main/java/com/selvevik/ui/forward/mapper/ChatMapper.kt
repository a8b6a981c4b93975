/*
 * Converts domain chats, chat states and registered contacts into forward-screen UI models, with
 * avatars and images at 20dp. ChatState.toUI depends on Chat.toUI and drops the whole state when
 * its chat has no UI form. Contact mapping always returns a model. The selected, disabled and
 * locked flags are copied from the caller unchanged.
 */
package com.selvevik.ui.forward.mapper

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
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.forward.R
import com.selvevik.ui.forward.model.ChatStateUiModel
import com.selvevik.ui.forward.model.ChatUIModel
import com.selvevik.ui.forward.model.ContactUiModel
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName

/**
 * Returns null exactly when chat.toUI does. This covers comments chats, loading-error chats and
 * secret chats without granted access. Otherwise it wraps the chat model with the state's id and
 * the flags.
 */
internal fun ChatState.toUI(selected: Boolean, disabled: Boolean, locked: Boolean, context: Context): ChatStateUiModel? {
    val chatUi = chat.toUI(context)
    return if (chatUi !== null) ChatStateUiModel(id, selected, disabled, locked, chatUi) else null
}

/**
 * The contact's id is user.id. The name and the 20dp avatar come from the UI kit user helpers.
 */
internal fun RegisterContact.toUI(selected: Boolean, disabled: Boolean, locked: Boolean): ContactUiModel {
    return ContactUiModel(user.id, selected, disabled, locked, user.uiUserName, user.uiAvatarImage(20f.dp))
}

/**
 * The when covers the chat subtypes and returns one model for each showable kind. A group of
 * GENERAL type gets the localized general title instead of its own name, and Saved always gets the
 * localized saved title.
 */
internal fun Chat.toUI(context: Context): ChatUIModel? {
    return when (this) {
        is Group -> ChatUIModel.Group(
            groupImage = this.uiImage(20f.dp),
            groupName = if (this.type == Group.Type.GENERAL) context.getString(R.string.mobile_workspace_general_title) else this.name
        )
        is Channel -> ChatUIModel.Channel(
            image = this.uiImage(20f.dp),
            name = this.name
        )
        is P2P -> ChatUIModel.P2P(
            opponentAvatar = this.opponent.uiAvatarImage(20f.dp),
            opponentName = this.opponent.uiUserName,
            isOnline = this.opponentIsOnline
        )
        is Saved -> ChatUIModel.Saved(context.getString(R.string.mobile_profile_saved))
        is Comments -> null
        // LoadingErrorChat is matched by equality with a single object rather than by an is-check.
        LoadingErrorChat -> null
        is SecretP2P -> {
            // Only GRANTED access yields a model. Any other Access value maps the chat to null.
            if (this.accessToMessages == SecretP2P.Access.GRANTED) {
                ChatUIModel.SecretP2P(
                    opponentAvatar = this.opponent.uiAvatarImage(20f.dp),
                    opponentName = this.opponent.uiUserName,
                    isOnline = this.opponentIsOnline
                )
            } else {
                null
            }
        }
    }
}
