/*
 * Immutable snapshot of a user account that combines identity, contact details, an optional avatar
 * and several preference flags. The unread-count enum and the avatar type it uses are nested
 * inside it.
 */
package com.selvevik.domain.account.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.UserId

data class Account(
        val id: UserId,
        val phone: Long?,
        val email: String?,
        val firstName: String,
        val lastName: String?,
        val patronymic: String?,
        val avatar: Avatar?,
        val jobTitle: String?,
        val additionalEmails: List<String>,
        val additionalPhones: List<Long>,
        val hidePhone: Boolean,
        val typeOfUnreadMessages: TypeOfUnreadMessages,
        val tfaEnabled: Boolean,
        val messagesPreviewDisabled: Boolean,
        val showNonContactAsContact: Boolean,
        val sipNumber: String?
) {

    enum class TypeOfUnreadMessages {
        NUMBER_OF_UNREAD_MESSAGES,
        NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES
    }

    /**
     * Holds two remote resource references, small and large, which are both required; the absence
     * of an avatar is shown by Account.avatar being null instead.
     */
    data class Avatar(
            val smallImage: RemoteRID,
            val largeImage: RemoteRID
    )
}
