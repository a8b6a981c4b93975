/*
 * Holds one recently found entry: the id of a user or chat, its space id and which of the two it
 * is.
 */
package com.selvevik.data.db.app.dto

data class RecentlyFoundItemDto(
    val id: Long = 0,
    val relativeItemId: Long,
    val relativeSpaceId: Long,
    val relativeItemType: Type
) {

    companion object {
        const val TABLE_NAME = "recently_items"
    }

    enum class Type {
        USER, CHAT
    }
}
