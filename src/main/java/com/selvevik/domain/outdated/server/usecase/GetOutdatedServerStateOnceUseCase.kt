/*
 * Use case that reads the repository's outdated-server value synchronously, without suspending and
 * without subscribing to the flow.
 */
package com.selvevik.domain.outdated.server.usecase

import com.selvevik.domain.outdated.server.OutdatedServerRepository
import toothpick.InjectConstructor

@InjectConstructor
class GetOutdatedServerStateOnceUseCase(
    private val repository: OutdatedServerRepository,
) {

    operator fun invoke(): Boolean {
        return repository.outdatedServerStateOnce
    }

}
