/*
 * Turns each emitted sending state into counts and a status for the tracker, counting finished
 * items only while their batch still has active work. trackState must be running for sendingState
 * to emit anything, since the state starts null and nulls are filtered out.
 */
package com.selvevik.ui.messages.sending.notifications

import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import com.selvevik.domain.messages.sending.usecase.GetMessagesSendingStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import toothpick.InjectConstructor

@InjectConstructor
class SendingNotificationsViewModel(
    private val getMessagesSendingStateUseCase: GetMessagesSendingStateUseCase
) {

    /**
     * Successful ids seen while nothing was active, so they never count toward a later batch.
     */
    private val alreadyNotActiveSuccess: MutableSet<MessagesSendingState.ProcessId> = mutableSetOf()

    private val _state: MutableStateFlow<SendingStateUIModel?> = MutableStateFlow(null)

    suspend fun trackState() {
        getMessagesSendingStateUseCase().collect { state ->
            val numberOfActiveSending =
                state.sending.size + state.retrying.size + state.waitingConnection.size

            // Once nothing is active, finished items no longer count towards the current sending batch
            if (numberOfActiveSending == 0) {
                alreadyNotActiveSuccess.addAll(state.success)
            }

            // Example: 2 sending and success {A} gives 3 active and 1 completed; once nothing is
            // active, A is excluded and both counts drop to 0.
            val success = state.success.minus(alreadyNotActiveSuccess)

            _state.value = SendingStateUIModel(
                numberOfActiveSending = numberOfActiveSending + success.size,
                numberOfCompletedActiveSending = success.size,
                status = when {
                    // Waiting for a connection takes precedence over retrying, and retrying over
                    // normal.
                    state.uploadingWaitingConnection.isNotEmpty() -> SendingStateUIModel.SendingStatus.WAITING_CONNECTION
                    state.waitingConnection.isNotEmpty() -> SendingStateUIModel.SendingStatus.WAITING_CONNECTION
                    state.uploadingRetrying.isNotEmpty() -> SendingStateUIModel.SendingStatus.RETRYING
                    state.retrying.isNotEmpty() -> SendingStateUIModel.SendingStatus.RETRYING
                    else -> SendingStateUIModel.SendingStatus.NORMAL
                },
                failed = state.failed
            )
        }
    }


    val sendingState: Flow<SendingStateUIModel>
        get() = _state
            .asStateFlow()
            .filterNotNull()
}
