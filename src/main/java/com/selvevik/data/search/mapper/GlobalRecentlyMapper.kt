/*
 * Converts a recently-found item from the network into a database row that records the item's id,
 * its space and whether it is a user or a chat.
 */
package com.selvevik.data.search.mapper

import com.selvevik.data.db.app.dto.RecentlyFoundItemDto
import com.selvevik.network.api.models.RecentlyFoundItem

internal fun RecentlyFoundItem.mapRecentlyFoundItem(): RecentlyFoundItemDto? {
    // A type string that matches no known Type yields null, so the caller can skip items it does
    // not understand.
    val itemType = RecentlyFoundItem.Type.values()
        .firstOrNull { it.value == type }
        ?: return null

    return when (itemType) {
        // The user payload is assumed present for this type. If it is missing, the call throws
        // NullPointerException.
        RecentlyFoundItem.Type.USER -> RecentlyFoundItemDto(
            relativeItemId = user!!.userId,
            relativeSpaceId = user!!.workspaceId,
            relativeItemType = RecentlyFoundItemDto.Type.USER
        )

        // A group maps to the CHAT row type.
        RecentlyFoundItem.Type.GROUP -> RecentlyFoundItemDto(
            relativeItemId = group!!.id,
            relativeSpaceId = group!!.workspaceId,
            relativeItemType = RecentlyFoundItemDto.Type.CHAT
        )
    }
}
