/*
 * Icon for a found message, either a user avatar or a channel image. Each variant is a value class
 * wrapping one image, and FoundMessage.toUI picks Channel for channel chats.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

import kotlin.jvm.JvmInline

sealed interface FoundMessageImage {
    @JvmInline
    value class User(val value: AvatarImage) : FoundMessageImage

    @JvmInline
    value class Channel(val value: ChannelImage) : FoundMessageImage
}
