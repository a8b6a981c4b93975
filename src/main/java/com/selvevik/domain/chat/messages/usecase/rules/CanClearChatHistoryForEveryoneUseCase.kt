/*
 * A rule for groups only: only the OWNER of an ORDINARY group may clear its history for everyone.
 * GENERAL and RANDOM groups deny every role, ADMIN included.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.entity.GroupMember
import toothpick.InjectConstructor

@InjectConstructor
class CanClearChatHistoryForEveryoneUseCase {

    operator fun invoke(group: Group, role: GroupMember.Role): Boolean {
        return when (group.type) {
            Group.Type.GENERAL, Group.Type.RANDOM -> false
            Group.Type.ORDINARY -> when (role) {
                GroupMember.Role.USER, GroupMember.Role.ADMIN -> false
                GroupMember.Role.OWNER -> true
            }
        }
    }
}
