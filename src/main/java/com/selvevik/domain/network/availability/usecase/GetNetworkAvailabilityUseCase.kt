/*
 * Use case that exposes the repository's network availability flow with consecutive duplicate
 * values dropped.
 */
package com.selvevik.domain.network.availability.usecase

import com.selvevik.domain.network.availability.NetworkAvailabilityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.InjectConstructor

@InjectConstructor
class GetNetworkAvailabilityUseCase(
    private val repository: NetworkAvailabilityRepository,
) {

    operator fun invoke(): Flow<Boolean> {
        // With distinctUntilChanged, upstream values true, true, false, false reach collectors
        // only as true, false, so collectors react only to actual changes.
        return repository.networkAvailability.distinctUntilChanged()
    }

}
