/*
 * Represents one group as a Chat variant; unlike Channel, it always carries a numeric member count
 * and has no new-reactions flag.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.GroupId

data class Group(
    val id: GroupId,
    val name: String,
    val description: String?,
    val image: RemoteRID?,
    val numberOfMembers: Long,
    val isPublic: Boolean,
    val type: Type,
    val asMember: Boolean,
    val availableNewComments: Boolean,
) : Chat {

    enum class Type {
        ORDINARY,
        GENERAL,
        RANDOM,
    }
}
