/*
 * Turns a user into contact fields: bots get nulls and empty lists, while normal users have a
 * missing main phone or email replaced by the first extra one, which then leaves the extra list,
 * before phones are formatted.
 */
package com.selvevik.ui.user.profile

import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.ktx.tryToFormatPhoneNumber

fun User.extraUserContacts(): UserContactsUIModel {
    return when (this) {
        is BotUser -> {
            UserContactsUIModel(
                    mainEmail = null,
                    mainPhone = null,
                    sipNumber = null,
                    additionalEmails = emptyList(),
                    additionalPhones = emptyList()
            )
        }
        is NormalUser -> {
            // The smart cast to NormalUser makes this call resolve to the NormalUser overload
            // rather than recurse.
            extraUserContacts()
        }
    }

}

fun NormalUser.extraUserContacts(): UserContactsUIModel {
    val mainPhone: Long?
    val additionalPhones: List<Long>

    // Without a usable main phone, the first additional phone takes its place
    if (phone == null || usePhoneAsName) {
        // Example: phone null with extras [A, B, C] gives main A and extras [B, C]; with no
        // extras, main is null and the list is empty.
        mainPhone = this.additionalPhones.firstOrNull()
        additionalPhones = this.additionalPhones.drop(1)
    } else {
        mainPhone = this.phone
        additionalPhones = this.additionalPhones
    }

    val mainEmail: String?
    val additionalEmails: List<String>

    // Unlike phones, an email that is set is always kept as main.
    if (email == null) {
        mainEmail = this.additionalEmails.firstOrNull()
        additionalEmails = this.additionalEmails.drop(1)
    } else {
        mainEmail = email
        additionalEmails = this.additionalEmails
    }

    // A null main phone stays null, and extra phones use the try variant of formatting.
    return UserContactsUIModel(
            mainEmail = mainEmail,
            mainPhone = mainPhone?.formatPhoneNumber(),
            sipNumber = sipNumber,
            additionalEmails = additionalEmails,
            additionalPhones = additionalPhones.map {
                it.tryToFormatPhoneNumber()
            }
    )
}
