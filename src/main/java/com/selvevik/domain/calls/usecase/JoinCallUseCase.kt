/*
 * Joins an existing call through EnvironmentCallsRepository, with two invoke overloads that differ
 * in how the call is identified and in what they return.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class JoinCallUseCase(private val repository: EnvironmentCallsRepository) {

    /**
     * Joins a known call within a chat and yields a StartCallResult.
     */
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        callId: CallId,
        options: InitCallOptions
    ): StartCallResult = repository.joinCall(chatStateId, callId, options)

    /**
     * Joins by video call link and yields the repository's CallId.
     */
    suspend operator fun invoke(link: VideoCallLink, options: InitCallOptions): CallId =
        repository.joinCall(link, options)

}
