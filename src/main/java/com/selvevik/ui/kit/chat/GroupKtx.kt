/*
 * Adapts a domain Group into a GroupImage through buildGroupImage, using its id, image and name
 * plus a letter size.
 */
package com.selvevik.ui.kit.chat

import com.selvevik.domain.chat.entity.Group
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.chat.image.buildGroupImage

fun Group.uiImage(defaultLettersSize: Float = 14f.dp): GroupImage = buildGroupImage(
    groupId = id,
    imageRID = image,
    name = name,
    defaultLettersSize = defaultLettersSize
)
