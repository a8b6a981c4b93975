/*
 * Turns a channel UI model into a ChannelImage built from its id, image and name, with default
 * letters sized 14 dp.
 */
package com.selvevik.ui.chat.messages.component.avatar

import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.buildChannelImage

internal fun ChannelUIModel.uiAvatarImage(): ChannelImage = buildChannelImage(
    channelId = id,
    imageRID = image,
    name = name,
    defaultLettersSize = 14f.dp,
)
