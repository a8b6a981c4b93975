/*
 * Channel creation input. Unlike NewGroup, its name is required, it adds a reactions flag, and
 * image is a LocalRID.
 */
package com.selvevik.domain.environment.chats.entity

import com.selvevik.common.LocalRID
import com.selvevik.domain.common.entity.UserId

data class NewChannel(
    val members: List<UserId>,
    val isPublic: Boolean,
    val availableNewComments: Boolean,
    val availableNewReactions: Boolean,
    val name: String,
    val description: String?,
    val image: LocalRID?

) : NewChat
