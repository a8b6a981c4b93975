/*
 * Holds one contact's display data, including a selection flag, and exposes the contact id as its
 * list item key through DisplayableItem.
 */
package com.selvevik.ui.chat.contact.send.model

import com.selvevik.domain.common.entity.ContactId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class ContactUIModel(
    val id: ContactId,
    val avatar: AvatarImage,
    val smallAvatar: AvatarImage,
    val name: String,
    val shortName: String,
    val subtitle: String?,
    val phone: String?,
    val isSelected: Boolean
): DisplayableItem {
    /**
     * Set from id at construction, so copy() with a new id also gives a new itemId.
     */
    override val itemId: ContactId = id
}
