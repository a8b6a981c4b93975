package com.selvevik.ui.global.search.mapper

import android.content.Context
import com.selvevik.domain.search.entity.RecentlyFoundChat
import com.selvevik.domain.search.entity.RecentlyFoundItem
import com.selvevik.domain.search.entity.RecentlyFoundUser
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.model.SpaceUIModel

/**
 * first() throws if the chat's spaceId is not among spaces.
 */
fun RecentlyFoundItem.toUI(
    context: Context,
    spaces: List<SpaceUIModel>,
): DisplayableItem? = when (this) {
    is RecentlyFoundUser -> user.toGlobalUser(context)
    is RecentlyFoundChat -> chat.toUI(spaces.first { it.spaceId == chat.spaceId })
}

/**
 * Chats that failed to load map to null and are left out; the rest keep their order.
 */
fun List<RecentlyFoundItem>.toUI(context: Context, spaces: List<SpaceUIModel>): List<DisplayableItem> =
    mapNotNull { it.toUI(context, spaces) }
