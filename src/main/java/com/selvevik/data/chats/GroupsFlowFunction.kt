/*
 * Wraps the picker's group DAO stream as a no-argument function, calling getGroups anew on each
 * invoke.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.chat.GroupDto
import kotlinx.coroutines.flow.Flow

internal class GroupsFlowFunction(private val impl: ChatsPickerImpl) : Function0<Flow<List<GroupDto>>> {
    override fun invoke(): Flow<List<GroupDto>> {
        return impl.groupDao.getGroups()
    }
}
