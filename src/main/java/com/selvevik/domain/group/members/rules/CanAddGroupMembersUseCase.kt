/*
 * Works out, as a flow, whether the current user may add members to a group. It watches the group
 * from the chat repository. For ordinary groups the user belongs to, it combines that with the
 * user's role flow from GetMyGroupRoleUseCase. Every other case yields a single false.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class CanAddGroupMembersUseCase(
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val groupRepository: ChatRepository,
) {

    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // Only type, membership or public-flag changes pass; each one cancels the previous role
        // subscription via transformLatest.
        return groupRepository.getGroup(chatStateId)
            .distinctUntilChangedBy { Triple(it.type, it.asMember, it.isPublic) }
            .transformLatest { group ->
                emitAll(
                    when {
                        // Non-members get false without the role flow ever being subscribed.
                        group.asMember.not() -> flowOf(false)

                        // Any type other than ORDINARY, such as GENERAL or RANDOM, gives false.
                        group.type != Group.Type.ORDINARY -> flowOf(false)
                        else -> {
                            getMyGroupRoleUseCase(group.id).map { role ->
                                when (role) {
                                    // Plain users may add members only to a public group; for
                                    // example, a USER in a private ordinary group gets false.
                                    GroupMember.Role.USER -> group.isPublic
                                    GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
                                }
                            }
                        }
                    }
                )
            }
    }

}
