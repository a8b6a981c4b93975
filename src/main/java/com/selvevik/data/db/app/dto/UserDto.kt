/*
 * Holds one user's stored record: names, contact details, avatar references, bot descriptions and
 * flags, plus constants naming its table and id column.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.RemoteRID

data class UserDto(
    val id: Long,
    val phone: Long?,
    val email: String?,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val smallAvatar: RemoteRID?,
    val jobTitle: String?,
    val additionalEmails: List<String>? = null,
    val additionalPhones: List<Long>? = null,
    val hidePhone: Boolean,
    val deactivated: Boolean,
    val sipNumber: String?,
    val imported: Boolean,
    val largeAvatar: RemoteRID?,
    val isBot: Boolean,
    val shortBotDescription: String?,
    val longBotDescription: String?
) {
    /**
     * Both names are compile-time constants, so they can be used in annotations and query strings.
     */
    companion object {
        const val TABLE_NAME = "user"

        const val COLUMN_ID = "id"
    }
}
