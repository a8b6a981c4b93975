/*
 * Declares how API user profiles are stored for an account, and each save or update method has a
 * variant that also takes a WorkspaceId. saveUser returns the stored AccountUserDto, and
 * updateUser takes a bare API User instead of a UserProfile.
 */
package com.selvevik.data.user

import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.network.api.models.User
import com.selvevik.network.api.models.UserProfile

interface UserSaver {

  suspend fun saveUsers(
    usersFromApi: List<UserProfile>,
    accountId: UserId
  )

  suspend fun saveUsers(
    usersFromApi: List<UserProfile>,
    accountId: UserId,
    workspaceId: WorkspaceId
  )

  suspend fun saveUser(
    userFromApi: UserProfile,
    accountId: UserId
  ): AccountUserDto

  suspend fun saveUser(
    userFromApi: UserProfile,
    accountId: UserId,
    workspaceId: WorkspaceId
  ): AccountUserDto

  suspend fun updateUser(
    userFromApi: User,
    accountId: UserId
  )

  suspend fun updateUser(
    userFromApi: User,
    accountId: UserId,
    workspaceId: WorkspaceId
  )

  /**
   * Reports whether the user is already stored for the given account.
   */
  suspend fun containsUserAsync(userId: UserId, accountId: UserId): Boolean
}
