/*
 * Edit input for updateGroup. Unlike NewGroup, its name is required and its image is an RID.
 */
package com.selvevik.domain.environment.chats.entity

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.GroupId

data class UpdateGroup(
    val id: GroupId,
    val name: String,
    val description: String?,
    val isPublic: Boolean,
    val availableNewComments: Boolean,
    val image: RID?
)
