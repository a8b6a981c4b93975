/*
 * Maps domain register contacts to adapter display items, one UI model per contact, keeping the
 * input order.
 */
package com.selvevik.ui.create.chat.contacts

import android.content.Context
import com.pelbetra.ui.kit.contact.uiAvatarImage
import com.pelbetra.ui.kit.contact.uiDefaultSubtitle
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.create.chat.contacts.model.RegisterUserContactUIModel

/**
 * An empty list gives an empty list; the context is used only to build each subtitle.
 */
fun List<RegisterContact>.toUI(context: Context): List<DisplayableItem> {
    return map {
        // Display name joins only the non-null name parts with spaces; a phone of 0 becomes null,
        // and any other phone gets a plus prefix, so 79001234567 becomes "+79001234567".
        RegisterUserContactUIModel(
            itemId = it.id,
            contactId = it.id,
            userId = it.user.id,
            avatar = it.uiAvatarImage(),
            displayName = listOfNotNull(it.firstName, it.patronymic, it.lastName).joinToString(" "),
            phone = it.phone.takeIf { phone -> phone != 0L }?.let { phone -> "+$phone" },
            subtitle = it.uiDefaultSubtitle(context),
        )
    }
}
