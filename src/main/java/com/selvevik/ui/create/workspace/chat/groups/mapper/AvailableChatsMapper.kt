/*
 * Converts the domain AvailableGroup and AvailableChannel entities into the UI models the list
 * delegate renders. The chat id's value becomes the adapter itemId, and the ChatId itself is kept
 * as chatId for click handling.
 */
package com.selvevik.ui.create.workspace.chat.groups.mapper

import com.selvevik.domain.chat.entity.AvailableChannel
import com.selvevik.domain.chat.entity.AvailableGroup
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.create.workspace.chat.groups.model.AvailableChatsUIModel
import com.selvevik.ui.kit.chat.image.buildChannelImage
import com.selvevik.ui.kit.chat.image.buildGroupImage

/**
 * Group avatars are built from the id, the image and the name, with 16dp fallback letters.
 * numberOfMembers feeds the subtitle count.
 */
fun AvailableGroup.mapToUI(): AvailableChatsUIModel =
    AvailableChatsUIModel.AvailableGroupsUIModel(
        itemId = id.value,
        chatId = id,
        name = name,
        participantCount = numberOfMembers,
        avatar = buildGroupImage(
            groupId = id,
            imageRID = image,
            name = name,
            defaultLettersSize = 16f.getDp()
        )
    )

/**
 * Channels carry isPublic instead of a member count, because their subtitle shows a public or
 * private label.
 */
fun AvailableChannel.mapToUI(): AvailableChatsUIModel =
    AvailableChatsUIModel.AvailableChannelsUIModel(
        itemId = id.value,
        chatId = id,
        name = name,
        avatar = buildChannelImage(
            channelId = id,
            imageRID = image,
            name = name,
            defaultLettersSize = 16f.getDp()
        ),
        isPublic = isPublic
    )
