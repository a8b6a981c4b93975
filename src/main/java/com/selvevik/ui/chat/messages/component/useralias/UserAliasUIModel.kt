/*
 * Holds the alias text together with the id of the user it belongs to.
 */
package com.selvevik.ui.chat.messages.component.useralias

import com.selvevik.domain.common.entity.UserId

data class UserAliasUIModel(
    val id: UserId,
    val text: String,
)
