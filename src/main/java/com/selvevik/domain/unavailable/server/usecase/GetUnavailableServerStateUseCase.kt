/*
 * Injectable callable that hands back the repository's unavailable-server Flow unchanged, so
 * collectors receive exactly the Booleans the repository emits.
 */
package com.selvevik.domain.unavailable.server.usecase

import com.selvevik.domain.unavailable.server.UnavailableServerRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetUnavailableServerStateUseCase(
    private val repository: UnavailableServerRepository,
) {
    operator fun invoke(): Flow<Boolean> = repository.unavailableServerState
}
