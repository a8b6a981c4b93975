/*
 * Holds one auth way of an account: its type, its value and whether it is the main one.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AuthWayDto.TABLE_NAME)
data class AuthWayDto(
    val accountId: Long,
    val type: AuthWayTypeDto,
    val value: String,
    val isMain: Boolean,
    @PrimaryKey(true) val internalId: Long = 0
) {
    companion object {
        const val TABLE_NAME = "authWay"
    }
}
