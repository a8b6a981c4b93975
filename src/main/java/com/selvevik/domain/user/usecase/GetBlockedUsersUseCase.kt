/*
 * Returns UserRepository.getBlockedUsers() unchanged as a Flow of PagingData; invoke is not
 * suspending, so it can be called outside a coroutine.
 */
package com.selvevik.domain.user.usecase

import androidx.paging.PagingData
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetBlockedUsersUseCase(
    private val repository: UserRepository,
) {
    operator fun invoke(): Flow<PagingData<User>> = repository.getBlockedUsers()
}
