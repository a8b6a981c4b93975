/*
 * Derives environments from the active state on every access. The account pair drops both space
 * ids, and each space id is passed where Environment expects a SpaceId.
 */
package com.selvevik.domain.environment.entity

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId

/**
 * The signed-in account with its globalspace and the open workspace, null when it has none.
 */
data class ActiveEnvironment(
    val server: Server,
    val accountId: UserId,
    val globalspaceId: GlobalspaceId,
    val workspaceId: WorkspaceId?,
) {
    val accountEnvironment: AccountEnvironment
        get() = AccountEnvironment(server, accountId)

    val globalspaceActiveEnvironment: Environment
        get() = Environment(server, accountId, globalspaceId)

    /**
     * When workspaceId is null this is null. Otherwise it holds the same server and account placed
     * in that workspace.
     */
    val workspaceActiveEnvironment: Environment?
        get() = workspaceId?.let { Environment(server, accountId, it) }
}
