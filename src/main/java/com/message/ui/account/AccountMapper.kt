/*
 * Converts a domain Account into the account screen's display model. When the primary phone or
 * email is missing, the first additional one takes its place. Phones are formatted to strings, and
 * both avatar images are built from the account.
 */
package com.message.ui.account

import com.selvevik.domain.account.entity.Account
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.ktx.tryToFormatPhoneNumber
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiAvatarLargeImage
import com.selvevik.ui.kit.user.uiFullUserName

fun Account.toUIModel(): AccountUIModel {
    val mainPhone: Long?
    val additionalPhones: List<Long>
    // With no primary phone, the first additional phone is promoted and dropped from the rest so
    // it is not listed twice; additional [111, 222] gives main 111 and rest [222], while an empty
    // list gives a null main.
    if (phone == null) {
        mainPhone = this.additionalPhones.firstOrNull()
        additionalPhones = this.additionalPhones.drop(1)
    } else {
        mainPhone = phone
        additionalPhones = this.additionalPhones
    }

    val mainEmail: String?
    val additionalEmails: List<String>
    // Same promotion rule as for phones, applied to emails.
    if (email == null) {
        mainEmail = this.additionalEmails.firstOrNull()
        additionalEmails = this.additionalEmails.drop(1)
    } else {
        mainEmail = email
        additionalEmails = this.additionalEmails
    }

    return AccountUIModel(
        id = id,
        mainPhone = mainPhone?.formatPhoneNumber(),
        mainEmail = mainEmail,
        userName = uiFullUserName,
        avatar = AccountUIModel.Avatar(
            smallAvatar = uiAvatarImage(32f.getDp()),
            largeAvatar = uiAvatarLargeImage(32f.getDp())
        ),
        jobTitle = jobTitle,
        additionalEmails = additionalEmails,
        additionalPhones = additionalPhones.map { it.tryToFormatPhoneNumber() },
        sipNumber = sipNumber
    )
}
