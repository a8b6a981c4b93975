/*
 * Represents one channel as a Chat variant, holding its identity, display fields, membership and
 * the current user's comment and reaction permissions.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId
import kotlin.jvm.JvmInline

data class Channel(
    val id: ChannelId,
    val name: String,
    val description: String?,
    val image: RemoteRID?,
    val numberOfMembers: NumberOfMembers,
    val isPublic: Boolean,
    val asMember: Boolean,
    val availableNewComments: Boolean,
    val availableNewReactions: Boolean,
    val type: Type,
) : Chat {

    enum class Type {
        ORDINARY,
        APP_NEWS,
    }

    /**
     * The member count is either None, when no count is given, or a Long, whereas Group stores its
     * count as a plain Long.
     */
    sealed interface NumberOfMembers {
        object None : NumberOfMembers
        @JvmInline
        value class Value(val value: Long) : NumberOfMembers
    }
}
