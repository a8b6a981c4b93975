/*
 * Immutable account snapshot with contact details, name parts, avatar references, job title,
 * unread-message type and several boolean flags.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.RemoteRID

/**
 * Only additionalEmails and additionalPhones have defaults (null), so every other field must be
 * passed explicitly when constructing it.
 */
data class PusherUpdateAccountDto(
        val id: Long,
        val phone: Long?,
        val email: String?,
        val firstName: String,
        val lastName: String?,
        val patronymic: String?,
        val smallAvatar: RemoteRID?,
        val largeAvatar: RemoteRID?,
        val jobTitle: String?,
        val additionalEmails: List<String>? = null,
        val additionalPhones: List<Long>? = null,
        val hidePhone: Boolean,
        val typeOfUnreadMessages: AccountTypeOfUnreadMessagesDto,
        val tfaEnabled: Boolean,
        val sipNumber: String?,
        val imported: Boolean
)
