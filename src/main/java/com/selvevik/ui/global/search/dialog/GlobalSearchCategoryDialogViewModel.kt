/*
 * ViewModel for the search category dialog that routes links and starts, saves or cancels file
 * downloads. Each file action launches a coroutine in viewModelScope, keyed by the state's
 * fileStateId, so the work is cancelled when the ViewModel is cleared. Errors go to
 * ExceptionHandlers.default.
 */
package com.selvevik.ui.global.search.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class GlobalSearchCategoryDialogViewModel(
    val environment: Environment,
    private val actionRouter: ActionRouter,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
) : ViewModel() {

    fun openLink(url: String) {
        // Links the use case accepts open inside the app; all others go through the router's
        // external openLink.
        if (canOpenLinkInternalUseCase.invoke(url))
            actionRouter.openLinkInternal(url)
        else
            actionRouter.openLink(url)
    }

    fun downloadFileToLocal(state: File.State) {
        // Every call launches a new coroutine, so repeated taps start separate download calls.
        viewModelScope.launch(ExceptionHandlers.default) {
            downloadFileUseCase(state.fileStateId)
        }
    }

    fun downloadFileToDevice(state: File.State) {
        viewModelScope.launch(ExceptionHandlers.default) {
            downloadFileToDeviceUseCase(state.fileStateId)
        }
    }

    fun cancelDownloadFile(state: File.State) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Cancellation also runs in its own coroutine, independent of the download coroutine
            // it targets.
            cancelFileDownloadUseCase(state.fileStateId)
        }
    }

}
