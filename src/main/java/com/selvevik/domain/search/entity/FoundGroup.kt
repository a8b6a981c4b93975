/*
 * Group search results come in three kinds: general and saved, known only by id, and ordinary
 * groups with a name and an optional image.
 */
package com.selvevik.domain.search.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.SavedChatId

sealed interface FoundGroup : FoundChat {
    data class General(
        val id: GroupId
    ) : FoundGroup
    data class Group(
        val id: GroupId,
        val name: String,
        val image: RemoteRID?
    ) : FoundGroup
    data class Saved(
        val id: SavedChatId
    ) : FoundGroup
}
