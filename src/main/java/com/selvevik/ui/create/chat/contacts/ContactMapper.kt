package com.selvevik.ui.create.chat.contacts

import android.content.Context
import com.pelbetra.ui.kit.contact.uiAvatarImage
import com.pelbetra.ui.kit.contact.uiDefaultSubtitle
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.create.chat.contacts.model.RegisterUserContactUIModel

/**
 * Throws if any contact's id is null, because userId demands it even though contactId accepts
 * null.
 */
fun List<RegisterContact>.toUI(context: Context): List<DisplayableItem> {
    return map {
        // A phone of 0 means no number and becomes null; otherwise 79001234567 becomes
        // "+79001234567". Null name parts are skipped.
        RegisterUserContactUIModel(
            contactId = it.id,
            userId = it.id!!,
            contactUserId = it.user.id,
            avatarUrl = it.uiAvatarImage(),
            fullName = listOfNotNull(it.firstName, it.patronymic, it.lastName).joinToString(" "),
            phoneNumber = it.phone.takeIf { phone -> phone != 0L }?.let { phone -> "+$phone" },
            defaultSubtitle = it.uiDefaultSubtitle(context),
        )
    }
}
