/*
 * Turns the raw download-state stream into a UI model for notifications. The model counts
 * in-progress downloads plus successes that finished since nothing was last in progress.
 * trackState collects the use case and writes each result into a state flow, which downloadsState
 * exposes without the initial null. So downloadsState emits nothing until trackState has received
 * a state.
 */
package com.selvevik.ui.files.downloading

import com.selvevik.domain.attachments.usecase.GetDownloadsStateUseCase
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.ui.files.downloading.model.DownloadsStateUIModel
import com.selvevik.ui.files.downloading.model.DownloadsStateUIModel.DownloadingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import toothpick.InjectConstructor

@InjectConstructor
class DownloadingNotificationsViewModel(
    private val getDownloadsStateUseCase: GetDownloadsStateUseCase,
) {
    /**
     * Successes seen at a moment when nothing was in progress; they go in the model's fourth
     * argument instead of being counted as new.
     */
    private val alreadyNotActiveSuccess = mutableSetOf<FileStateId>()
    private val _state = MutableStateFlow<DownloadsStateUIModel?>(null)

    val downloadsState: Flow<DownloadsStateUIModel>
        get() = _state.asStateFlow().filterNotNull()

    suspend fun trackState() {
        getDownloadsStateUseCase().collect { state ->
            val numberOfDownloading = state.downloading.size + state.retrying.size + state.waitingConnection.size
            // Once nothing is in progress, the finished downloads no longer count as active
            if (numberOfDownloading == 0) {
                alreadyNotActiveSuccess.addAll(state.success)
            }
            // Example: success {a,b,c} and alreadyNotActiveSuccess {a} give newSuccess {b,c}, so
            // the first count grows by 2 and {a} is passed as the fourth argument.
            val newSuccess = state.success - alreadyNotActiveSuccess
            _state.value = DownloadsStateUIModel(
                numberOfDownloading + newSuccess.size,
                newSuccess.size,
                when {
                    // When both lists are non-empty, waiting for connection wins over retrying.
                    state.waitingConnection.isNotEmpty() -> DownloadingStatus.WAITING_CONNECTION
                    state.retrying.isNotEmpty() -> DownloadingStatus.RETRYING
                    else -> DownloadingStatus.NORMAL
                },
                state.success - newSuccess,
                state.failed,
            )
        }
    }
}
