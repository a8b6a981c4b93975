/*
 * Members may leave only ORDINARY groups; GENERAL and RANDOM groups can never be left.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import toothpick.InjectConstructor

@InjectConstructor
class CanLeaveGroupUseCase {

    operator fun invoke(group: Group) = when (group.type) {
        Group.Type.GENERAL, Group.Type.RANDOM -> false
        Group.Type.ORDINARY -> true
    }

}
