/*
 * Starts a new call in the chat given by ChatStateId, passing InitCallOptions through to
 * EnvironmentCallsRepository and returning its StartCallResult unchanged.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class StartCallUseCase(private val repository: EnvironmentCallsRepository) {

    /**
     * Unlike JoinCallUseCase, this takes no CallId.
     */
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        options: InitCallOptions
    ): StartCallResult = repository.startCall(chatStateId, options)

}
