/*
 * Injectable callable that returns the repository's current unavailable-server flag synchronously,
 * with no collection or suspension needed.
 */
package com.selvevik.domain.unavailable.server.usecase

import com.selvevik.domain.unavailable.server.UnavailableServerRepository

import toothpick.InjectConstructor

@InjectConstructor
class GetUnavailableServerStateOnceUseCase(
    private val repository: UnavailableServerRepository,
) {
    operator fun invoke(): Boolean = repository.getUnavailableServerStateOnce()
}
