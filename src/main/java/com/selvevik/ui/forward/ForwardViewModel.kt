/*
 * Forwards one fixed list of messages from a single source chat to chats or users in a chosen
 * space, and can switch the active workspace back afterwards. The screen first reports its choices
 * through setWorkspaceId and setWorkspaceName, then calls forwardMessages. That call picks a
 * use-case overload, maps the result to a ForwardUiModel and raises forwardInProcessing while the
 * call runs. The workspace ids and names are mutable state shared by these methods, and
 * returnWorkSpace reads them to decide whether to restore the original workspace.
 */
package com.selvevik.ui.forward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.messages.entity.ForwardMessagesResult
import com.selvevik.domain.chat.messages.usecase.actions.ForwardMessagesUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.forward.Messages
import com.selvevik.ui.forward.model.ForwardUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ForwardViewModel(
    private val environment: Environment,
    private val fromChatStateId: ChatStateId,
    @Messages private val messages: List<InternalMessageId>,
    private val forwardMessagesUseCase: ForwardMessagesUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    private var originalWorkSpaceName: String? = null
    private var selectedWorkSpaceName: String? = null
    private var selectedWorkSpaceId: WorkspaceId? = null
    /**
     * The environment's own space is used if it is a workspace, otherwise the active environment's
     * workspace space; this stays null when neither exists.
     */
    private var originalWorkSpaceId: WorkspaceId? = (environment.spaceId as? WorkspaceId ?: getActiveEnvironmentUseCase()?.workspaceActiveEnvironment?.spaceId) as WorkspaceId?
    private var lastRemovedWorkSpaceId: WorkspaceId? = null

    /**
     * Set to true just before the use case runs and back to false afterwards, on both the normal
     * and the error path.
     */
    private val _forwardInProcessing = MutableStateFlow(false)
    val forwardInProcessing: StateFlow<Boolean> = _forwardInProcessing.asStateFlow()

    suspend fun forwardMessages(
        toChatStateIds: List<ChatStateId>,
        toUsers: List<UserId>,
        toSpaceId: SpaceId
    ): ForwardUiModel {
        return exceptionHandler.runSafe {
            if (lastRemovedWorkSpaceId == toSpaceId){
                return@runSafe ForwardUiModel.NotFoundToChatError(selectedWorkSpaceName)
            } else if (originalWorkSpaceId != null && lastRemovedWorkSpaceId == originalWorkSpaceId){
                originalWorkSpaceId = null
                return@runSafe ForwardUiModel.CloseScreen
            }

            _forwardInProcessing.value = true

            // A single user or a single chat uses the dedicated overload, anything else the batch one
            val result = if (toChatStateIds.isEmpty() && toUsers.size == 1) {
                // Example: no chats and toUsers = [u] uses the single-user overload.
                forwardMessagesUseCase(
                    fromChatStateId = fromChatStateId,
                    messages = messages,
                    toSpaceId = toSpaceId,
                    toUser = toUsers.first()
                )
            } else if (toUsers.isEmpty() && toChatStateIds.size == 1) {
                // Example: toChatStateIds = [c] with no users uses the single-chat overload.
                forwardMessagesUseCase(
                    fromChatStateId = fromChatStateId,
                    messages = messages,
                    toSpaceId = toSpaceId,
                    toChatStateId = toChatStateIds.first()
                )
            } else {
                // Every other mix goes to the batch overload, including one chat plus one user or
                // both lists empty.
                forwardMessagesUseCase(
                    fromChatStateId = fromChatStateId,
                    messages = messages,
                    toSpaceId = toSpaceId,
                    toChatStateIds = toChatStateIds,
                    toUsers = toUsers
                )
            }

            // This reset only runs when the use case returns; a thrown exception is handled by the
            // reset in onError instead.
            _forwardInProcessing.value = false

            when (result) {
                is ForwardMessagesResult.NoConnection -> ForwardUiModel.NoConnection

                is ForwardMessagesResult.SuccessForwardedToChat -> {
                    // The selection is cleared without calling returnWorkSpace, so the active
                    // workspace stays on the target space.
                    lastRemovedWorkSpaceId = null
                    selectedWorkSpaceId = null
                    ForwardUiModel.SuccessForwardedToChat(
                        chatStateId = result.chatStateId,
                        messagesCount = messages.size
                    )
                }

                is ForwardMessagesResult.SuccessForwardedToChats -> {
                    lastRemovedWorkSpaceId = null
                    // After a multi-target forward, the active workspace is switched back to the
                    // original one if the user picked a different workspace.
                    returnWorkSpace()
                    ForwardUiModel.SuccessForwardedToChats(messages.size)
                }

                is ForwardMessagesResult.ForwardFromChatError -> {
                    // Clearing the original id means any later returnWorkSpace call switches
                    // nothing back.
                    originalWorkSpaceId = null
                    ForwardUiModel.CloseScreen
                }

                is ForwardMessagesResult.ForwardToChatError -> {
                    // The name may still be null if setWorkspaceName never went to its last
                    // branch.
                    ForwardUiModel.NotFoundToChatError(selectedWorkSpaceName)
                }
            }
        }.onError {
            // Any exception ends processing and maps to a generic error.
            _forwardInProcessing.value = false
            ForwardUiModel.UnknownError
        }
    }

    fun checkChangeWorkSpaceForReturnOriginal() {
        // Uses viewModelScope so a non-suspending caller can start the restore, which is cancelled
        // together with the ViewModel.
        viewModelScope.launch {
            returnWorkSpace()
        }
    }

    fun getForwardingMessages(): List<InternalMessageId> {
        return messages
    }

    fun setWorkspaceId(workSpaceId: SpaceId) {
        // A non-workspace space such as a global one clears the selection, so returnWorkSpace then
        // does nothing.
        selectedWorkSpaceId = if (workSpaceId is WorkspaceId) {
            workSpaceId
        } else {
            null
        }
    }

    fun setWorkspaceName(spaceId: SpaceId, nameSpace: String?) {
        // The first call whose space kind matches the environment's records the original name; a
        // global space records "". Any other call updates the selected name. Example: in a
        // workspace environment, (W1,"A") then (W2,"B") gives original "A" and selected "B".
        if (environment.spaceId is GlobalspaceId && spaceId is GlobalspaceId && originalWorkSpaceName == null) {
            originalWorkSpaceName = ""
        } else if (environment.spaceId is WorkspaceId && spaceId is WorkspaceId && originalWorkSpaceName == null) {
            originalWorkSpaceName = nameSpace
        } else {
            selectedWorkSpaceName = nameSpace
        }
    }

    /**
     * Switches back only when a workspace is selected, it differs from the original, and the
     * original is known. The selection is cleared in every case, so a second call does nothing.
     */
    private suspend fun returnWorkSpace() {
        selectedWorkSpaceId?.let { selectedId ->
            if (originalWorkSpaceId != selectedId) {
                originalWorkSpaceId?.let { originalId ->
                    setWorkspaceInActiveEnvironmentUseCase.invokeAsync(originalId)
                }
            }
            selectedWorkSpaceId = null
        }
    }
}
