/*
 * Data returned by a successful login or account creation: the account's environment, its
 * globalspace id and the workspaces it can enter.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.AccountEnvironment

data class LoginToAccount(
    val accountEnvironment: AccountEnvironment,
    val globalspaceId: GlobalspaceId,
    val availableWorkspaces: List<LoginWorkspace>
)
