/*
 * Presents one user's avatar history and lets the screen download, share, promote or remove an
 * avatar. The user and the avatar list are each loaded once into StateFlows scoped to the view
 * model, and each stays null until its first value arrives. Actions look an avatar up by id in the
 * first non-null history snapshot. Promoting an avatar also pushes its id to a one-shot action
 * flow.
 */
package com.selvevik.ui.avatar.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.domain.app.files.entity.LocalAppFile
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.app.files.usecase.GetLocalAppFileUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.avatar.history.usecase.MakeMainAvatarUseCase
import com.selvevik.domain.avatar.history.usecase.RemoveAvatarFromHistoryUseCase
import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.usecase.GetUserUseCase
import com.selvevik.ui.avatar.history.mapper.toRID
import com.selvevik.ui.avatar.history.model.HistoryAvatarUIModel
import com.selvevik.ui.avatar.history.model.UserUIModel
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class HistoryAvatarViewModel(
    private val userId: UserId,
    private val getUserUseCase: GetUserUseCase,
    private val getAvatarHistoryUseCase: GetAvatarHistoryUseCase,
    private val makeMainPhotoUseCase: MakeMainAvatarUseCase,
    private val removeAvatarUseCase: RemoveAvatarFromHistoryUseCase,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val getLocalAppFileUseCase: GetLocalAppFileUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val actionRouter: ActionRouter
) : ViewModel() {

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never suspends and always succeeds. A
     * slow collector only sees the latest id, and ids emitted while nobody collects are lost
     * because there is no replay.
     */
    private val _makeProfileAvatarActions =
        MutableSharedFlow<AvatarId>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val makeProfileAvatarActions: Flow<AvatarId> = _makeProfileAvatarActions.asSharedFlow()

    /**
     * The history is kept as a StateFlow seeded with null, so "not loaded yet" can be told apart
     * from an empty list. The upstream runs only while there are subscribers.
     */
    private val _avatarHistory = getAvatarHistoryUseCase.invoke(userId)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)

    /**
     * The suspend lambda calls the use case once; the flow it returns is then flattened by
     * flatMapLatest.
     */
    val user = suspend { getUserUseCase.invoke(userId) }.asFlow()
        .flatMapLatest { it }
        .map { UserUIModel(isMe = it.isMe, name = it.uiUserName) }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)

    val avatarHistory = _avatarHistory.filterNotNull()
        .map { avatars ->
            avatars.map {
                // Each avatar's file-state flow is mapped to RIDs, and the current state's RID is
                // passed to withState as the starting value.
                HistoryAvatarUIModel(
                    id = it.id,
                    ridState = it.state
                        .map { state -> state.toRID() }
                        .catchAll(exceptionHandler)
                        .withState(it.state.value.toRID())
                )
            }
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)

    fun downloadFileToGallery(id: AvatarId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // An id that is not in the loaded history ends the download silently.
            val photo = getAvatarById(id) ?: return@launch
            val fileId = photo.state.value.fileStateId
            downloadFileToDeviceUseCase.invoke(fileId)
        }
    }

    /**
     * Suspends until the history has loaded, then searches that single snapshot; returns null for
     * an unknown id.
     */
    private suspend fun getAvatarById(id: AvatarId) = _avatarHistory
        .filterNotNull()
        .first()
        .find { it.id == id }

    // Ensures the avatar file is available locally before resolving it.
    suspend fun getLocalAppFile(id: AvatarId): LocalAppFile? {
        // Returns null for an id not in the history, while a Local state throws
        // IllegalStateException through error().
        val avatar = getAvatarById(id) ?: return null
        when (val state = avatar.state.value) {
            is File.State.Local -> error("Unsupported media status for sharing!")
            is File.State.Remote.DownloadingWaiting,
            is File.State.Remote.Downloading -> waitRemoteAndLocalState(avatar.state)
            is File.State.Remote.Idle -> {
                // An idle remote file needs an explicit download before waiting, otherwise the
                // state would never reach RemoteAndLocal.
                downloadFileUseCase.invoke(state.fileStateId)
                waitRemoteAndLocalState(avatar.state)
            }
            is File.State.RemoteAndLocal -> Unit
        }
        // The state is read again here because it may have changed while waiting.
        return getLocalAppFileUseCase.invoke(avatar.state.value.fileStateId)
    }

    /**
     * Returns at once if the state is already RemoteAndLocal; otherwise it suspends until that
     * state appears.
     */
    private suspend fun waitRemoteAndLocalState(flow: StateFlow<File.State>) =
        flow.filterIsInstance<File.State.RemoteAndLocal>().first()

    suspend fun makeMainPhoto(id: AvatarId) {
        makeMainPhotoUseCase.invoke(id)
        // Runs only after the use case returns normally, so a thrown exception means no action is
        // emitted.
        _makeProfileAvatarActions.tryEmit(id)
    }

    /**
     * Unlike downloadFileToGallery, exceptions propagate to the caller's coroutine.
     */
    suspend fun removePhoto(id: AvatarId) {
        removeAvatarUseCase.invoke(id)
    }
}
