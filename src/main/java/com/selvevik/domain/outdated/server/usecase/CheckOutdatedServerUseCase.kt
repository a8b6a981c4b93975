/*
 * Use case that runs the repository's suspending outdated-server check and returns its result; it
 * must be called from a coroutine.
 */
package com.selvevik.domain.outdated.server.usecase

import com.selvevik.domain.outdated.server.OutdatedServerRepository
import toothpick.InjectConstructor

@InjectConstructor
class CheckOutdatedServerUseCase(
    private val repository: OutdatedServerRepository,
) {

    suspend operator fun invoke(): Boolean {
        return repository.checkOutdatedServerState()
    }

}
