/*
 * Ties a user to a group along with their role: user, admin or owner.
 */
package com.selvevik.domain.group.members.entity

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.user.entity.User

data class GroupMember(
    val groupId: GroupId,
    val user: User,
    val role: Role
) {
    enum class Role {
        USER, ADMIN, OWNER
    }
}
