/*
 * Holds the values one contact row shows, plus the ids that go with it.
 */
package com.selvevik.ui.create.chat.contacts.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * As a data class, equality and hashCode compare all seven constructor fields, itemId included.
 */
data class RegisterUserContactUIModel(
    override val itemId: Any,
    val contactId: Long,
    val userId: UserId,
    val avatar: AvatarImage,
    val displayName: String,
    val phone: String?,
    val subtitle: String?
) : DisplayableItem
