/*
 * Adapts a domain Channel into a ChannelImage by passing its id, image and name to
 * buildChannelImage with a letter size.
 */
package com.selvevik.ui.kit.chat

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.buildChannelImage

fun Channel.uiImage(defaultLettersSize: Float = 14f.dp): ChannelImage = buildChannelImage(
    channelId = id,
    imageRID = image,
    name = name,
    defaultLettersSize = defaultLettersSize
)
