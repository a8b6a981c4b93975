/*
 * Maps a registered contact from the domain layer to the row model for the invite-contacts list,
 * and marks it selected when its id is in the given list.
 */
package com.selvevik.ui.workspace.invite.contacts.mapper

import android.content.Context
import com.pelbetra.ui.kit.contact.uiAvatarImage
import com.pelbetra.ui.kit.contact.uiDefaultSubtitle
import com.pelbetra.ui.kit.contact.uiName
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.workspace.invite.contacts.model.RegisteredContactUIModel

fun RegisterContact.toUI(
    context: Context,
    selected: List<ContactId>
): RegisteredContactUIModel {
    // The id is wrapped once, so the model's id and the selection check use the same ContactId
    // value.
    val contactId = ContactId(id)
    val subtitle = uiDefaultSubtitle(context)

    // The two branches differ only in shortName: a bot user supplies its name, a normal user its
    // firstName. Both get 16dp and 12dp avatars.
    return when (val user = user) {
        is BotUser -> RegisteredContactUIModel(
            id = contactId,
            userId = user.id,
            avatar = uiAvatarImage(16f.dp),
            smallAvatar = uiAvatarImage(12f.dp),
            name = uiName,
            shortName = user.name,
            subtitle = subtitle,
            selected = contactId in selected
        )
        is NormalUser -> RegisteredContactUIModel(
            id = contactId,
            userId = user.id,
            avatar = uiAvatarImage(16f.dp),
            smallAvatar = uiAvatarImage(12f.dp),
            name = uiName,
            shortName = user.firstName,
            subtitle = subtitle,
            selected = contactId in selected
        )
    }
}
