/*
 * Use case that returns the repository's outdated-server flow unchanged; unlike the network use
 * case, it does not filter out repeated values.
 */
package com.selvevik.domain.outdated.server.usecase

import com.selvevik.domain.outdated.server.OutdatedServerRepository
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetOutdatedServerStateUseCase(
    private val repository: OutdatedServerRepository,
) {

    operator fun invoke(): Flow<Boolean> {
        return repository.outdatedServerState
    }

}
