/*
 * Row model for one registered contact in the invite list, carrying two avatar sizes and whether
 * the row is selected.
 */
package com.selvevik.ui.workspace.invite.contacts.model

import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class RegisteredContactUIModel(
    val id: ContactId,
    val userId: UserId,
    val avatar: AvatarImage,
    val smallAvatar: AvatarImage,
    val name: String,
    val shortName: String,
    val subtitle: String?,
    val selected: Boolean = false
) : DisplayableItem {
    /**
     * itemId is set from id at every construction, including copy, so the two are always equal.
     */
    override val itemId: ContactId = id
}
