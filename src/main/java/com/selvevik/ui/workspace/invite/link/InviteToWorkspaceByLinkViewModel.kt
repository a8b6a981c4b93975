/*
 * Feeds an invite-by-link screen with the loaded workspace of the environment's current space and
 * the current invite link, and turns a request for a new link into a result the screen can show.
 * Both flows are shared in viewModelScope only while collected, and the null seed of stateIn is
 * filtered out. generateNewLink is a suspend call, so the caller picks the coroutine it runs in.
 */
package com.selvevik.ui.workspace.invite.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.usecase.GenerateNewWorkspaceInviteLinkUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceInviteLinkUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class InviteToWorkspaceByLinkViewModel(
    private val getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    private val generateNewWorkspaceInviteLinkUseCase: GenerateNewWorkspaceInviteLinkUseCase,
    private val getWorkspaceInviteLinkUseCase: GetWorkspaceInviteLinkUseCase,
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Non-loaded workspace states are dropped, errors pass through catchAll with exceptionHandler,
     * and collectors receive only loaded workspaces.
     */
    val workspace: Flow<Workspace.Loaded> = getWorkspaceStateUseCase(WorkspaceId(environment.spaceId.value))
        .map { it.workspace }
        .filterIsInstance<Workspace.Loaded>()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Same sharing as workspace; null is only the initial stateIn value and never reaches
     * collectors.
     */
    val inviteLink: Flow<String> = getWorkspaceInviteLinkUseCase()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Returns only the outcome, not the link string itself.
     */
    suspend fun generateNewLink(): GenerateLinkUiModel = try {
        generateNewWorkspaceInviteLinkUseCase()
        GenerateLinkUiModel.LinkGenerated
    } catch (exception: Throwable) {
        when {
            // Cancellation is rethrown so the caller's coroutine still stops instead of being
            // reported as an error.
            exception is CancellationException -> throw exception
            // Connection failures are mapped to their own result without being passed to
            // exceptionHandler.
            exception.isConnectionException() -> GenerateLinkUiModel.NoConnection
            else -> {
                // Only errors that are neither cancellation nor connection failures are reported.
                exceptionHandler.handleException(exception)
                GenerateLinkUiModel.UnknownError
            }
        }
    }

}
