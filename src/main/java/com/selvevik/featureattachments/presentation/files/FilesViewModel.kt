/*
 * Turns File entities from GetFilesUseCase into list models through the AttachmentsViewModel base
 * and handles the actions that file items send. A click on a file with a local copy opens it
 * through ActionRouter. A click on an idle remote file starts a download. Clicks while a download
 * is waiting or running do nothing. Download and cancel calls run in viewModelScope under the
 * default exception handler.
 */
package com.selvevik.featureattachments.presentation.files

import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureattachments.domain.GetFilesUseCase
import com.selvevik.featureattachments.presentation.AttachmentsViewModel
import com.selvevik.featureattachments.presentation.mapper.mapFile
import com.selvevik.featureattachments.presentation.model.InternalFileUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class FilesViewModel(
    val environment: Environment,
    getFilesUseCase: GetFilesUseCase,
    private val actionRouter: ActionRouter,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase
) : AttachmentsViewModel<File, VmAction>(getFilesUseCase) {

    /**
     * Every File from the paged source is mapped with mapFile before it is shown.
     */
    override fun mapModel(dataModel: File): InternalFileUIModel = mapFile(dataModel)

    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.CancelDownloadFile -> {
                viewModelScope.launch(ExceptionHandlers.default) {
                    // The state is read when the coroutine runs, not when the action arrived.
                    val fileStateId = action.file.state.value.fileStateId
                    cancelFileDownloadUseCase(fileStateId)
                }
            }

            is VmAction.FileClick -> {
                // The state is read once, so the chosen branch and the local id it passes come
                // from the same snapshot.
                val uiState = action.file.state.value
                when (uiState) {
                    is File.State.Local -> {
                        // A purely local file passes its rid as the local id.
                        actionRouter.openFile(
                            chatStateId = action.file.chatStateId,
                            internalFileId = action.file.id,
                            localRID = uiState.rid,
                            mimeType = action.file.mimeType
                        )
                    }

                    is File.State.RemoteAndLocal -> {
                        // A file that is both remote and local passes localRID instead.
                        actionRouter.openFile(
                            chatStateId = action.file.chatStateId,
                            internalFileId = action.file.id,
                            localRID = uiState.localRID,
                            mimeType = action.file.mimeType
                        )
                    }

                    // download already in progress
                    is File.State.Remote.DownloadingWaiting,
                    is File.State.Remote.Downloading -> Unit

                    is File.State.Remote.Idle -> {
                        // A download starts only from Idle, so repeated clicks do not start
                        // duplicate downloads.
                        viewModelScope.launch(ExceptionHandlers.default) {
                            val fileStateId = action.file.state.value.fileStateId
                            downloadFileUseCase(fileStateId)
                        }
                    }
                }
            }
        }
    }
}
