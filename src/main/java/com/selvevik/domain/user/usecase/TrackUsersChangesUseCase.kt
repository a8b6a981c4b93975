/*
 * Runs UserRepository.trackUsersChanges; unlike its sibling use cases it uses a named method
 * instead of invoke.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.user.UserRepository
import toothpick.InjectConstructor

@InjectConstructor
class TrackUsersChangesUseCase(
    private val repository: UserRepository,
) {
    suspend fun trackUsersChanges() {
        repository.trackUsersChanges()
    }
}
