/*
 * Passes a list of ids to the repository and returns its Flow of user lists; order and empty-list
 * handling are left to the repository.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetUsersUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(ids: List<UserId>): Flow<List<User>> = repository.getUsers(ids)
}
