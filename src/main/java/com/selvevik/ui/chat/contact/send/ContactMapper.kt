/*
 * Maps registered and unregistered contacts to ContactUIModel values with a 16dp avatar, a 12dp
 * small avatar, display names, an optional formatted phone and a selection flag. A contact is
 * marked selected when its id, wrapped in ContactId, appears in the passed selected list.
 */
package com.selvevik.ui.chat.contact.send

import android.content.Context
import com.pelbetra.ui.kit.contact.uiAvatarImage
import com.pelbetra.ui.kit.contact.uiName
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.chat.contact.send.model.ContactUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.user.uiDefaultSubtitle

/**
 * Picks the short name and phone by the user's concrete type.
 */
fun RegisterContact.toUI(context: Context, selected: List<ContactId>): ContactUIModel {
    return when (val user = this.user) {
        is BotUser -> {
            // Bot rows use the bot's name as the short name, and their phone is always null.
            ContactUIModel(
                id = ContactId(this.id),
                avatar = this.uiAvatarImage(16f.dp),
                smallAvatar = this.uiAvatarImage(12f.dp),
                name = this.uiName,
                shortName = user.name,
                subtitle = this.user.uiDefaultSubtitle(context),
                phone = null,
                isSelected = selected.contains(ContactId(this.id)),
            )
        }

        is NormalUser -> ContactUIModel(
            id = ContactId(this.id),
            avatar = this.uiAvatarImage(16f.dp),
            smallAvatar = this.uiAvatarImage(12f.dp),
            name = this.uiName,
            shortName = user.firstName,
            subtitle = this.user.uiDefaultSubtitle(context),
            phone = user.phone?.let { it.formatPhoneNumber() },
            isSelected = selected.contains(ContactId(this.id)),
        )
    }
}

/**
 * Needs no Context because no subtitle is built, so subtitle is always null here.
 */
fun UnregisterContact.toUI(selected: List<ContactId>): ContactUIModel {
    // isSelected is a linear contains check over selected, so an empty list leaves every contact
    // unselected.
    return ContactUIModel(
        id = ContactId(this.id),
        avatar = this.uiAvatarImage(16f.dp),
        smallAvatar = this.uiAvatarImage(12f.dp),
        name = this.uiName,
        shortName = this.firstName,
        subtitle = null,
        phone = this.phone?.let { it.formatPhoneNumber() },
        isSelected = selected.contains(ContactId(this.id)),
    )
}
