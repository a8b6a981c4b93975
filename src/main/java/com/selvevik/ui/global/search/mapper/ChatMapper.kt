/*
 * Maps chats found by global search, and plain Chat entities, to the global-search UI models for
 * channels, groups, saved chats and general groups. Each model is tagged with its space and a
 * canOpenMoreItems flag. The FoundChat mapper never returns null, while the Chat mapper returns
 * null for a chat that failed to load. The two PagingData helpers resolve each item's space by
 * spaceId and send it through the FoundChat mapper. Unsupported kinds end in error(), which throws
 * IllegalStateException.
 */
package com.selvevik.ui.global.search.mapper

import androidx.paging.PagingData
import androidx.paging.map
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundChat
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.kit.chat.image.buildChannelImage
import com.selvevik.ui.kit.chat.image.buildGroupImage
import com.selvevik.ui.kit.chat.uiImage

/**
 * Only FoundChannel and FoundGroup are mapped, and any other FoundChat throws
 * IllegalStateException. existMore becomes canOpenMoreItems.
 */
fun FoundChat.toUI(spaceModel: SpaceUIModel, existMore: Boolean = false): DisplayableItem =
    when (this) {
        is FoundChannel -> GlobalSearchChannelUIModel(
            channelId = id,
            name = name,
            image = buildChannelImage(id, image, name, 16f.dp),
            space = spaceModel,
            canOpenMoreItems = existMore
        )

        is FoundGroup -> {
            // Saved and General carry only the id and space, with no name or image; only an
            // ordinary group builds an image from its id, image and name.
            when (this) {
                is FoundGroup.Saved -> GlobalSearchSavedUIModel(id, spaceModel, existMore)

                is FoundGroup.General -> GlobalSearchGeneralGroupUIModel(id as ChatId, spaceModel, existMore)

                is FoundGroup.Group -> GlobalSearchGroupUIModel(
                    groupId = id,
                    name = name,
                    image = buildGroupImage(id, image, name, 16f.dp),
                    space = spaceModel,
                    canOpenMoreItems = existMore
                )
            }
        }

        else -> error("Unsupported found chat type ${this::class.simpleName}")
    }

/**
 * Unwraps the found item and uses the Chat mapper, so a LoadingErrorChat gives null rather than an
 * item.
 */
fun GlobalFoundItem<out Chat>.toUI(spaceModel: SpaceUIModel, existMore: Boolean = false): DisplayableItem? =
    item.toUI(spaceModel, existMore)

fun Chat.toUI(spaceModel: SpaceUIModel, existMore: Boolean = false): DisplayableItem? =
    when (this) {
        is LoadingErrorChat -> null

        is Group -> {
            // This when is used as a value and lists all three types, so a new Group.Type needs
            // its own branch here.
            when (type) {
                Group.Type.ORDINARY -> GlobalSearchGroupUIModel(
                    groupId = id,
                    name = name,
                    image = buildGroupImage(id, image, name, 16f.dp),
                    space = spaceModel,
                    canOpenMoreItems = existMore
                )

                // A RANDOM group throws IllegalStateException instead of being mapped.
                Group.Type.RANDOM -> error("Unsupported found chat type ${type}")
                // The id must be a ChatId at runtime, or the cast throws ClassCastException.
                Group.Type.GENERAL -> GlobalSearchGeneralGroupUIModel(chatId = id as ChatId, spaceModel, existMore)
            }
        }

        is Channel -> GlobalSearchChannelUIModel(
            channelId = id,
            name = name,
            image = uiImage(16f.dp),
            space = spaceModel,
            canOpenMoreItems = existMore
        )

        else -> error("Unsupported found chat type ${this::class.simpleName}")
    }

/**
 * Each element is mapped one to one, and existMore keeps its false default. spaces.first throws
 * NoSuchElementException if an item's spaceId has no matching SpaceUIModel.
 */
fun PagingData<GlobalFoundItem<FoundGroup>>.toPagingGlobalFoundGroup(spaces: List<SpaceUIModel>): PagingData<DisplayableItem> {
    return map { item ->
        (item.item as FoundChat).toUI(spaces.first { it.spaceId == item.spaceId })
    }
}

/**
 * Applies the same mapping as for groups to found channels, so every channel row gets
 * canOpenMoreItems false.
 */
fun PagingData<GlobalFoundItem<FoundChannel>>.toPagingGlobalFoundChannel(spaces: List<SpaceUIModel>): PagingData<DisplayableItem> {
    return map { item ->
        (item.item as FoundChat).toUI(spaces.first { it.spaceId == item.spaceId })
    }
}
