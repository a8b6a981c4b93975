/*
 * Keeps each poll message's chosen options in memory and starts the poll actions: cancelling a
 * vote, finishing a poll and sending a vote. Each action runs its use case inside
 * exceptionHandler.runSafe in the view model's coroutine scope. If it fails, onError sends the
 * matching failure event to uiEventRouter. Saving a selection replaces any earlier list for the
 * same message id.
 */
package com.selvevik.ui.chat.messages.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.messages.usecase.actions.CancelMyVoteUseCase
import com.selvevik.domain.chat.messages.usecase.actions.FinishPollUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendVoteUseCase
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.events.UIEventRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class PollMessageViewModel(
    private val cancelMyVoteUseCase: CancelMyVoteUseCase,
    private val finishPollUseCase: FinishPollUseCase,
    private val sendVoteUseCase: SendVoteUseCase,
    private val uiEventRouter: UIEventRouter,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {
    /**
     * Holds the last saved selection per message for this view model's lifetime; nothing here
     * removes entries.
     */
    private val selectedOptions = HashMap<InternalMessageId, List<Int>>()
    fun saveSelectedOptions(internalMessageId: InternalMessageId, selected: List<Int>) {
        selectedOptions[internalMessageId] = selected
    }

    /**
     * Gives an empty list for a message with no saved selection, so callers need no null check.
     */
    fun getSelectedOptions(internalMessageId: InternalMessageId) : List<Int> = selectedOptions[internalMessageId] ?: emptyList()
    fun onCancelVoteClick(internalMessageId: InternalMessageId) {
        // The click method returns at once; viewModelScope cancels the pending use case when the
        // view model is cleared.
        viewModelScope.launch {
            exceptionHandler.runSafe {
                cancelMyVoteUseCase(internalMessageId)
            }.onError {
                uiEventRouter.onCancelMyVoteFailed()
            }
        }
    }

    fun onFinishPollClick(internalMessageId: InternalMessageId) {
        viewModelScope.launch {
            exceptionHandler.runSafe {
                finishPollUseCase(internalMessageId)
            }.onError {
                uiEventRouter.onPollFinishFailed()
            }
        }
    }

    /**
     * The option list goes to the use case unchanged; an empty list is not filtered here.
     */
    fun onSendVoteClick(internalMessageId: InternalMessageId, myVotesInOptions: List<Int>) {
        viewModelScope.launch {
            exceptionHandler.runSafe {
                sendVoteUseCase(
                    internalMessageId,
                    myVotesInOptions
                )
            }.onError {
                uiEventRouter.onSendVoteFailed()
            }
        }
    }
}
