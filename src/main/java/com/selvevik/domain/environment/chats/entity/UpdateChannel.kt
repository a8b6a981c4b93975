/*
 * Edit input for updateChannel, keyed by ChannelId. Its image is an RID, not the LocalRID used
 * when creating.
 */
package com.selvevik.domain.environment.chats.entity

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.ChannelId

data class UpdateChannel(
    val id: ChannelId,
    val name: String,
    val description: String?,
    val isPublic: Boolean,
    val availableNewComments: Boolean,
    val availableNewReactions: Boolean,
    val image: RID?
)
