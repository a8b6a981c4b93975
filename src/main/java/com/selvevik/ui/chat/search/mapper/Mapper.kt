/*
 * Converts search-result domain entities (found files, media, links and messages) into the UI
 * models the search list shows, and picks per-chat-type strings for the search hint and the intro
 * text. Files, media and links are wrapped as they are, with media and links also getting a
 * preview object built from their image fields. Messages also get a title and a small icon chosen
 * by chat type. The two string functions read resources through the passed Context and share the
 * same grouping of chat types.
 */
package com.selvevik.ui.chat.search.mapper

import android.content.Context

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.model.FoundFileUIModel
import com.selvevik.ui.chat.search.model.FoundLinkImage
import com.selvevik.ui.chat.search.model.FoundLinkUIModel
import com.selvevik.ui.chat.search.model.FoundMediaImage
import com.selvevik.ui.chat.search.model.FoundMediaUIModel
import com.selvevik.ui.chat.search.model.FoundMessageImage
import com.selvevik.ui.chat.search.model.FoundMessageUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName

internal fun FoundFile.toUI(): FoundFileUIModel = FoundFileUIModel(file = this)

internal fun FoundMedia.toUI(): FoundMediaUIModel = FoundMediaUIModel(media = this, preview = FoundMediaImage(image = previewImage))

internal fun Link.toUI(): FoundLinkUIModel =
    FoundLinkUIModel(link = this, preview = FoundLinkImage(imageRID = image, linkUri = url))

// Messages found in a channel are shown with the channel; all others with the sending user.
internal fun FoundMessage.toUI(): FoundMessageUIModel {
    val channel = chat as? Channel
    // For a non-channel chat the sender must be a UserSender, or the cast throws
    // ClassCastException. The same cast is repeated when the avatar is built.
    val chatTitle: String = if (channel != null) channel.name else (sender as UserSender).user.uiUserName
    val image: FoundMessageImage =
        if (channel != null) {
            // Channel image and user avatar both use 20f.dp, so the two icon kinds come out the
            // same size.
            FoundMessageImage.Channel(value = channel.uiImage(20f.dp))
        } else {
            FoundMessageImage.User(value = (sender as UserSender).user.uiAvatarImage(20f.dp))
        }
    return FoundMessageUIModel(
        this,
        chatTitle,
        image,
    )
}

/**
 * The when has no else branch, so adding a new Chat subtype requires a matching branch here and in
 * uiSearchIntroText before the code compiles.
 */
internal fun Chat.uiSearchHint(context: Context): String =
    when (this) {
        is Channel -> {
            context.getString(R.string.mobile_channel_profile_search)
        }
        is Group, is P2P, is Saved, is SecretP2P -> {
            context.getString(R.string.mobile_profile_search_in_chat)
        }
        is Comments, LoadingErrorChat -> {
            context.getString(R.string.mobile_chats_search)
        }
    }

internal fun Chat.uiSearchIntroText(context: Context): String =
    when (this) {
        is Channel -> {
            context.getString(R.string.mobile_channels_search_other_etc)
        }
        is Group, is P2P, is Saved, is SecretP2P -> {
            context.getString(R.string.mobile_p2p_search_other_etc)
        }
        is Comments, LoadingErrorChat -> {
            context.getString(R.string.mobile_search_in_chat_empty_resent_message)
        }
    }
