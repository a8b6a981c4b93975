/*
 * Turns taps on chat media items into navigation or background actions, based on the media's type
 * and current file state. A plain tap always opens the preview. A tap on the status indicator
 * reads the state once and picks one action: cancel the upload, resend, cancel or start the
 * download, or open the preview. The use cases run in viewModelScope, so they are cancelled when
 * the ViewModel is cleared.
 */
package com.selvevik.ui.chat.messages.component.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.chat.messages.usecase.actions.CancelMediaUploadingUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ResendMediaUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class MediaViewModel(
    private val screenRouter: AppScreenRouter,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val resendMediaUseCase: ResendMediaUseCase,
    private val cancelMediaUploadingUseCase: CancelMediaUploadingUseCase,
    private val downloadFileUseCase: DownloadFileUseCase
) : ViewModel() {

    /**
     * Opens the preview by chat state id and media id, whatever the file state is.
     */
    fun onMediaClick(media: MediaUIModel) {
        screenRouter.openMediaPreview(media.chatStateId, media.mediaId)
    }

    fun onMediaStatusClick(media: MediaUIModel) {
        when (media) {
            is ImageUIModel -> {
                // The state is read once as a snapshot, so the action matches the state at tap
                // time, even if the state changes later.
                val fileState = media.state.value
                // For images, a Remote state does nothing. For example, an image in
                // UploadingFailed is resent by mediaId, and one in Uploading has its upload
                // cancelled.
                when (fileState) {
                    is File.State.Local.UploadingWaiting, is File.State.Local.Uploading -> viewModelScope.launch { cancelMediaUploadingUseCase(media.mediaId) }

                    is File.State.Local.UploadingFailed -> viewModelScope.launch { resendMediaUseCase(media.mediaId) }

                    is File.State.Remote -> {}

                    is File.State.RemoteAndLocal -> screenRouter.openMediaPreview(media.chatStateId, media.mediaId)
                }
            }

            is VideoUIModel -> {
                val fileState = media.state.value
                when (fileState) {
                    is File.State.Local.UploadingWaiting, is File.State.Local.Uploading -> viewModelScope.launch { cancelMediaUploadingUseCase(media.mediaId) }

                    is File.State.Local.UploadingFailed -> viewModelScope.launch { resendMediaUseCase(media.mediaId) }

                    is File.State.Remote -> {
                        // This narrows Remote to its download sub-states, keyed by fileStateId
                        // rather than mediaId: Idle starts a download, while DownloadingWaiting or
                        // Downloading cancels it.
                        when (fileState) {
                            is File.State.Remote.DownloadingWaiting,
                            is File.State.Remote.Downloading -> viewModelScope.launch { cancelFileDownloadUseCase(fileState.fileStateId) }
                            is File.State.Remote.Idle -> viewModelScope.launch { downloadFileUseCase(fileState.fileStateId) }
                        }

                    }

                    is File.State.RemoteAndLocal -> screenRouter.openMediaPreview(media.chatStateId, media.mediaId)
                }
            }
        }
    }
}
