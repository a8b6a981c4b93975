/*
 * Bot variant of User: carries every shared User property plus a required name and optional short
 * and long descriptions.
 */
package com.selvevik.domain.user.entity

import com.selvevik.domain.common.entity.UserId

data class BotUser(
    override val id: UserId,
    override val isMe: Boolean,
    override val avatar: User.Avatar?,
    override val blocked: Boolean,
    override val userBlockedMe: Boolean,
    override val inContacts: Boolean,
    override val needToAskAboutAddingToContact: Boolean,
    override val deactivated: Boolean,
    val name: String,
    val shortDescription: String?,
    val longDescription: String?,
) : User
