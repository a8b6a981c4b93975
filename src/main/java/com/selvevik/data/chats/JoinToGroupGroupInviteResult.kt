/*
 * Joins a group by invite code, first fetching the code from the server when the shared reference
 * holds a blank one.
 */
package com.selvevik.data.chats

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.network.api.models.GroupInviteResult
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.JoinGroupRequest
import kotlin.jvm.internal.Ref

internal suspend fun joinToGroupGroupInviteResult(
    inviteCode: Ref.ObjectRef<String>,
    it: EnvironmentChatsRepositoryImpl,
    id: GroupId
): GroupInviteResult {
    if (inviteCode.element.isBlank()) {
        // Stores the fetched code in the shared reference for the caller, and a null code from the
        // server throws.
        inviteCode.element = it.groupControllerApi.getGroup(GroupRequest(id.value))
            .inviteCode!!
    }
    return it.groupControllerApi.joinGroup(JoinGroupRequest(inviteCode.element))
}
