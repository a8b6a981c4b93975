/*
 * Declares how domain users are read by id, either once or as flows, and how syncing them is
 * requested. forceSync takes a set of ids, while pickRequired and pickRequiredOnce take raw Long
 * ids rather than UserId values.
 */
package com.selvevik.data.user

import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow

interface UserPicker {

  suspend fun pick(id: UserId): Flow<User>

  suspend fun pickOnce(id: UserId): User

  suspend fun pick(ids: List<UserId>): Flow<List<User>>

  suspend fun pickOnce(ids: List<UserId>): List<User>

  suspend fun pickRequired(ids: List<Long>): Flow<List<User>>

  suspend fun pickRequiredOnce(ids: List<Long>): List<User>

  fun pickByAccountUsers(users: List<AccountUserDto>): Flow<List<User>>

  suspend fun pickOnce(user: AccountUserDto): User

  suspend fun sync(ids: List<UserId>)

  suspend fun sync(id: UserId)

  suspend fun forceSync(ids: Set<UserId>)
}
