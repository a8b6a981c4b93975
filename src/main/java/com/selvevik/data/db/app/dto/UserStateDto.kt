/*
 * One user's presence, defaulting to offline with last-seen time zero.
 */
package com.selvevik.data.db.app.dto

data class UserStateDto(
    val id: Long,
    val isOnline: Boolean = false,
    val lastSeenInMillis: Long = 0
)
