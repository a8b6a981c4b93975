/*
 * Converts stored account records into domain Account objects and maps the unread-message counting
 * mode in both directions. It also turns a network sign-in way into a stored auth-way record tied
 * to an account id. Both enum mappings are exhaustive when expressions, so adding a constant to
 * either enum makes one of them fail to compile until it is mapped.
 */
package com.selvevik.data.account

import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.data.db.app.dto.AccountTypeOfUnreadMessagesDto
import com.selvevik.data.db.app.dto.AuthWayDto
import com.selvevik.data.db.app.dto.AuthWayTypeDto
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.SignInTypeByUserId

/**
 * The avatar is built only when smallAvatar is non-null, and largeAvatar falls back to the small
 * one; null extra email and phone lists become empty lists.
 */
fun AccountDto.toAccount(): Account {
    return Account(
        id = UserId(id),
        phone = phone,
        email = email,
        firstName = firstName,
        lastName = lastName,
        patronymic = patronymic,
        avatar = smallAvatar?.let { Account.Avatar(it, largeAvatar ?: it) },
        jobTitle = jobTitle,
        additionalEmails = additionalEmails ?: listOf(),
        additionalPhones = additionalPhones ?: listOf(),
        hidePhone = hidePhone,
        typeOfUnreadMessages = typeOfUnreadMessages.toTypeOfUnreadMessages(),
        tfaEnabled = tfaEnabled,
        messagesPreviewDisabled = messagesPreviewDisabled,
        showNonContactAsContact = showNonContactAsContact,
        sipNumber = sipNumber
    )
}

fun AccountTypeOfUnreadMessagesDto.toTypeOfUnreadMessages(): Account.TypeOfUnreadMessages {
    return when (this) {
        AccountTypeOfUnreadMessagesDto.NUMBER_OF_UNREAD_MESSAGES -> Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES
        AccountTypeOfUnreadMessagesDto.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES -> Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES
    }
}

fun Account.TypeOfUnreadMessages.toTypeOfUnreadMessagesDto(): AccountTypeOfUnreadMessagesDto {
    return when (this) {
        Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES -> AccountTypeOfUnreadMessagesDto.NUMBER_OF_UNREAD_MESSAGES
        Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES -> AccountTypeOfUnreadMessagesDto.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES
    }
}

/**
 * The type is compared against each Type's value, so any value other than those of PHONE and EMAIL
 * maps to UNKNOWN instead of failing.
 */
fun SignInTypeByUserId.toDb(accountId: Long): AuthWayDto {
    return AuthWayDto(
        accountId = accountId,
        type = when (type) {
            SignInTypeByUserId.Type.PHONE.value -> AuthWayTypeDto.PHONE
            SignInTypeByUserId.Type.EMAIL.value -> AuthWayTypeDto.EMAIL
            else -> AuthWayTypeDto.UNKNOWN
        },
        value = value,
        isMain = main
    )
}
