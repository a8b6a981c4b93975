/*
 * Turns a domain UnregisterContact into the row model the invite list displays.
 */
package com.selvevik.ui.globalspace.invite.phone.mapper

import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.globalspace.invite.phone.model.UnregisterContactUIModel
import com.pelbetra.ui.kit.contact.getUiName
import com.pelbetra.ui.kit.contact.uiAvatarImage

fun UnregisterContact.mapToUnregisterContactUIModel(): DisplayableItem {
    // The contact's id becomes itemId, avatar and name come from kit helpers, and phone passes
    // through unchanged.
    return UnregisterContactUIModel(
        itemId = id,
        avatar = uiAvatarImage(),
        displayName = getUiName(),
        phone = phone
    )
}
