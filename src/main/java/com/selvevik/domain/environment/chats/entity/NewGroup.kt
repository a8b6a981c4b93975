/*
 * Group creation input passed to createGroup. Its name may be null, and it has no reactions flag.
 */
package com.selvevik.domain.environment.chats.entity

import com.selvevik.common.LocalRID
import com.selvevik.domain.common.entity.UserId

data class NewGroup(
    val members: List<UserId>,
    val isPublic: Boolean,
    val name: String?,
    val description: String?,
    val image: LocalRID?,
    val availableNewComments: Boolean,

    ) : NewChat
