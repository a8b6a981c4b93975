/*
 * Holds display-ready contact data: formattedPhone feeds the visible phone line, phone keeps the
 * raw number, and the mapper leaves userId null for unregistered contacts.
 */
package com.selvevik.ui.message.component.contact

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class MessageContactUIModel(
    val title: String,
    val avatar: AvatarImage,
    val subtitle: String?,
    val formattedPhone: String?,
    val userId: UserId?,
    val inContacts: Boolean,
    val blocked: Boolean,
    val userBlockedMe: Boolean,
    val phone: Long?
)
