/*
 * Exposes the repository's force-update state as a Boolean Flow, for callers that react to changes
 * instead of reading once.
 */
package com.selvevik.domain.forceupdate.usecase

import com.selvevik.domain.forceupdate.ForceUpdateRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class SubscribeForceUpdateStateUseCase(private val repository: ForceUpdateRepository) {

    operator fun invoke(): Flow<Boolean> = repository.subscribeState()

}
