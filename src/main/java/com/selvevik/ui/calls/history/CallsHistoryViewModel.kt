/*
 * Supplies a calls-history screen with a paged list of past calls and a flag for group video
 * availability, and forwards the screen's actions to domain use cases and the router. The suspend
 * methods run in the caller's coroutine, so their exceptions reach the caller. startCall launches
 * its own coroutine, checks availability, resolves the chat state and only then navigates.
 * openExistCall navigates at once.
 */
package com.selvevik.ui.calls.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.calls.history.usecase.DeleteCallFromHistoryUseCase
import com.selvevik.domain.calls.history.usecase.GetCallsHistoryUseCase
import com.selvevik.domain.calls.history.usecase.MarkPastCallAsSeenUseCase
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.StartExternalVideoCallUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.usecase.GetUserOnceUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class CallsHistoryViewModel(
    private val getCallsHistoryUseCase: GetCallsHistoryUseCase,
    private val deleteCallFromHistoryUseCase: DeleteCallFromHistoryUseCase,
    private val markPastCallAsSeenUseCase: MarkPastCallAsSeenUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val startExternalVideoCallUseCase: StartExternalVideoCallUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val screenRouter: AppScreenRouter,
    private val getUserOnceUseCase: GetUserOnceUseCase,
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector, such as a recreated
     * screen, reuses them instead of starting the query again.
     */
    val callsHistory: Flow<PagingData<PastCall>> = getCallsHistoryUseCase().cachedIn(viewModelScope)

    /**
     * Null until the first emission, then true only for Available.VIDEO and false for every other
     * result. WhileSubscribed with no timeout stops the upstream as soon as the last subscriber
     * leaves.
     */
    val canStartVideoCalls = canStartCallUseCase
        .canStartGroupCall()
        .map { it == CanStartCall.Available.VIDEO }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    suspend fun onDeleteClick(id: PastCallId) = deleteCallFromHistoryUseCase(id)

    suspend fun onNewVisibleCall(id: PastCallId) = markPastCallAsSeenUseCase(id)

    suspend fun startExternalVideoCall(): VideoCallLink = startExternalVideoCallUseCase()

    /**
     * first() reads only the current status and then cancels the collection, giving a one-time
     * snapshot.
     */
    suspend fun getCallState() = getActiveCallStatusUseCase().first()

    suspend fun getOpponent(opponentId: UserId) = getUserOnceUseCase(opponentId)

    fun startCall(environment: Environment, opponentId: UserId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Only the first availability value counts. If it is not Available, the coroutine ends
            // without navigating and gives no feedback.
            val canStart = canStartCallUseCase.canStartP2PCall().first()
            if (canStart is CanStartCall.Available) {
                val chatState = getChatStateIdUseCase(opponentId)
                // Passes true as the third argument where openExistCall passes false. The
                // remaining arguments to openCallScreen are the same in both calls.
                screenRouter.openCallScreen(environment, chatState, true, false)
            }
        }
    }

    /**
     * Skips the availability check and the chat state lookup, because the caller already holds the
     * ChatStateId.
     */
    fun openExistCall(environment: Environment, chatStateId: ChatStateId) {
        screenRouter.openCallScreen(environment, chatStateId, false, false)
    }
}
