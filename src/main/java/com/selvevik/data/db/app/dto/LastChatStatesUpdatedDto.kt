/*
 * Holds an account's last seen timestamp for one space, as a plain class with no table.
 */
package com.selvevik.data.db.app.dto

data class LastChatStatesUpdatedDto(
    val accountId: Long,
    val spaceId: Long,
    val lastSeenTimestamp: Long
)
