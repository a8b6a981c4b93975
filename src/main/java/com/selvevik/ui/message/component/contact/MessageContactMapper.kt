/*
 * Converts a domain MessageContact into the MessageContactUIModel shown by the contact card. The
 * subtitle, phone and user fields are chosen by the kind of contact. It also builds the header
 * text used for the contact actions.
 */
package com.selvevik.ui.message.component.contact

import android.content.Context
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.message.ktx.getUiName
import com.selvevik.ui.kit.message.ktx.uiAvatarImage
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Unregistered contacts get no userId, false relation flags and a generic description as subtitle.
 * Bots get a bot mark and no phone, and normal users show their job title and an optional phone.
 */
fun MessageContact.toUI(context: Context): MessageContactUIModel {
    val dp16 = 16f.dp
    return when (this) {
        is MessageContact.NotRegistered -> MessageContactUIModel(
            title = getUiName(),
            avatar = uiAvatarImage(dp16),
            subtitle = context.getString(R.string.mobile_chats_share_contact_message_description),
            formattedPhone = phone.formatPhoneNumber(),
            userId = null,
            inContacts = false,
            blocked = false,
            userBlockedMe = false,
            phone = phone
        )
        is MessageContact.Registered -> {
            // The avatar is built once from the registered user and reused by both branches. The
            // inner when must cover every subtype of value, because its result is returned.
            val avatarImage = value.uiAvatarImage(dp16)
            when (val user = value) {
                is BotUser -> MessageContactUIModel(
                    title = getUiName(),
                    avatar = avatarImage,
                    subtitle = context.getString(R.string.mobile_bots_bot_mark),
                    formattedPhone = null,
                    userId = user.id,
                    inContacts = user.inContacts,
                    blocked = user.blocked,
                    userBlockedMe = user.userBlockedMe,
                    phone = null
                )
                is NormalUser -> MessageContactUIModel(
                    title = getUiName(),
                    avatar = avatarImage,
                    subtitle = user.jobTitle,
                    formattedPhone = user.phone?.formatPhoneNumber(),
                    userId = user.id,
                    inContacts = user.inContacts,
                    blocked = user.blocked,
                    userBlockedMe = user.userBlockedMe,
                    phone = user.phone
                )
            }
        }
    }
}

/**
 * Puts the formatted phone on a second line when it is present, so title T and phone P give T, a
 * newline, then P; otherwise the title alone is returned.
 */
fun MessageContactUIModel.toActionsHeader(): String {
    return if (formattedPhone != null) {
        title + "\n" + formattedPhone
    } else title
}
