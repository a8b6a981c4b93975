/*
 * Holds one unregistered contact's row data; itemId comes from DisplayableItem, and phone may be
 * null.
 */
package com.selvevik.ui.globalspace.invite.phone.model

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class UnregisterContactUIModel(
    override val itemId: Any,
    val avatar: AvatarImage,
    val displayName: String,
    val phone: Long?
) : DisplayableItem
