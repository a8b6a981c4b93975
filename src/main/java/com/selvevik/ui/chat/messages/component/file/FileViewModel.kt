/*
 * Maps a tap on a chat file attachment, or on its status control, to an action chosen from the
 * file's current state. The action is starting or cancelling a download, cancelling or resending
 * an upload, or opening a local copy through the router. Use cases run in coroutines on
 * viewModelScope, so they stop when this ViewModel is cleared, while the router call runs
 * directly.
 */
package com.selvevik.ui.chat.messages.component.file

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.chat.messages.usecase.actions.CancelFileUploadingUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ResendFileUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class FileViewModel(
   private val downloadFileUseCase: DownloadFileUseCase,
   private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
   private val resendFileUseCase: ResendFileUseCase,
   private val cancelFileUploadingUseCase: CancelFileUploadingUseCase,
   private val actionRouter: ActionRouter
) : ViewModel() {

   /**
    * A tap on the body acts only on an idle remote file or one already stored locally, and ignores
    * every waiting, running or failed transfer.
    */
   fun onFileClick(file: File) {
      // The state is read once, at click time, and that snapshot picks the branch and supplies its
      // ids.
      when (val state = file.state.value) {
         is File.State.Local.UploadingWaiting,
         is File.State.Remote.DownloadingWaiting,
         is File.State.Remote.Downloading,
         is File.State.Local.Uploading,
         is File.State.Local.UploadingFailed -> return
         is File.State.Remote.Idle -> viewModelScope.launch { downloadFileUseCase(state.fileStateId) }
         is File.State.RemoteAndLocal -> actionRouter.openFile(
            file.chatStateId,
            file.id,
            state.localRID,
            file.mimeType
         )
      }
   }

   fun onFileStatusClick(file: File) {
      // Unlike the body tap, every transfer state gets an action here: uploads are cancelled or
      // resent by file id, while downloads are cancelled or started by the state's fileStateId.
      when (val state = file.state.value) {
         is File.State.Local.UploadingWaiting,
         is File.State.Local.Uploading -> viewModelScope.launch { cancelFileUploadingUseCase(file.id) }
         is File.State.Local.UploadingFailed -> viewModelScope.launch { resendFileUseCase(file.id) }
         is File.State.Remote.DownloadingWaiting,
         is File.State.Remote.Downloading -> viewModelScope.launch { cancelFileDownloadUseCase(state.fileStateId) }
         is File.State.Remote.Idle -> viewModelScope.launch { downloadFileUseCase(state.fileStateId) }
         is File.State.RemoteAndLocal -> actionRouter.openFile(
            file.chatStateId,
            file.id,
            state.localRID,
            file.mimeType
         )
      }
   }
}
