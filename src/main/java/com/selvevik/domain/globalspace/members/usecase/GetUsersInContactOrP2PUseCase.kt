/*
 * Exposes the repository's usersInContactsOrP2P flow as a callable use case and returns it
 * unchanged, with no filtering or mapping.
 */
package com.selvevik.domain.globalspace.members.usecase

import com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetUsersInContactOrP2PUseCase(
    private val repository: GlobalspaceMembersRepository
) {

    operator fun invoke(): Flow<List<User>> {
        return repository.usersInContactsOrP2P
    }

}
