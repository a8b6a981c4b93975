/*
 * Adds selected users to a group chat by pairing the injected ChatStateId with each user list and
 * handing both to AddGroupMembersUseCase.
 */
package com.selvevik.ui.group.members

import androidx.lifecycle.ViewModel
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.usecase.AddGroupMembersUseCase
import toothpick.InjectConstructor

@InjectConstructor
class GroupAddMembersViewModel(
    private val chatStateId: ChatStateId,
    private val addGroupMembersUseCase: AddGroupMembersUseCase
) : ViewModel() {

    /**
     * Suspends until the use case finishes; nothing here catches its exceptions, so they reach the
     * caller.
     */
    suspend fun addUsers(userIds: List<UserId>) {
        addGroupMembersUseCase.invoke(chatStateId, userIds)
    }
}
