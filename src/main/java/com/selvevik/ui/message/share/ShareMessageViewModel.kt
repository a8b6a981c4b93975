/*
 * Resolves user messages by ID and turns file and media attachments into device file descriptors
 * for sharing, downloading them first when needed. Each attachment's current state is read from
 * its StateFlow. An idle remote attachment starts a download and then suspends until the flow
 * reports RemoteAndLocal, while one already downloading only waits. A local-only attachment
 * throws. Each descriptor pairs the local resource ID with the attachment's name and MIME type.
 */
package com.selvevik.ui.message.share

import androidx.lifecycle.ViewModel

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class ShareMessageViewModel(
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
    private val downloadFileUseCase: DownloadFileUseCase
) : ViewModel() {

    suspend fun getUserMessages(ids: List<InternalMessageId>): List<UserMessage> =
        getUserMessageOnceUseCase(ids)

    /**
     * Files are handled one at a time in input order, so each download finishes before the next
     * starts.
     */
    suspend fun getDownloadedFilesDescriptors(files: List<File>): List<DeviceFile.Descriptor> =
        files.map { file -> getDownloadedFileDescriptor(file) }

    /**
     * A Local state throws IllegalStateException, which escapes the list call and drops every
     * descriptor in that call.
     */
    private suspend fun getDownloadedFileDescriptor(file: File) =
        when (val status = file.state.value) {
            is File.State.Local ->
                error("Unsupported file status for sharing!")
            is File.State.RemoteAndLocal -> status
            is File.State.Remote.Idle -> {
                // The download is requested before waiting, and the wait ends at the first
                // RemoteAndLocal emission.
                downloadFileUseCase(status.fileStateId)
                waitRemoteAndLocalState(file.state)
            }
            is File.State.Remote.Downloading,
            is File.State.Remote.DownloadingWaiting ->
                waitRemoteAndLocalState(file.state)
        }.let { localFile ->
            DeviceFile.Descriptor(
                localRID = localFile.localRID,
                displayName = file.name,
                mimeType = file.mimeType
            )
        }

    suspend fun getDownloadedMediaDescriptors(media: List<Media>): List<DeviceFile.Descriptor> =
        media.map { m -> getDownloadedMediaDescriptor(m) }

    /**
     * Same as the file path, since media also exposes a File.State flow.
     */
    private suspend fun getDownloadedMediaDescriptor(media: Media) =
        when (val status = media.state.value) {
            is File.State.Local ->
                error("Unsupported media status for sharing!")
            is File.State.RemoteAndLocal -> status
            is File.State.Remote.Idle -> {
                downloadFileUseCase(status.fileStateId)
                waitRemoteAndLocalState(media.state)
            }
            is File.State.Remote.Downloading,
            is File.State.Remote.DownloadingWaiting ->
                waitRemoteAndLocalState(media.state)
        }.let { localFile ->
            DeviceFile.Descriptor(
                localRID = localFile.localRID,
                displayName = media.name,
                mimeType = media.mimeType
            )
        }

    /**
     * Because StateFlow replays its current value, first() returns at once if the state is already
     * RemoteAndLocal.
     */
    private suspend fun waitRemoteAndLocalState(stateFlow: StateFlow<File.State>) =
        stateFlow
            .filterIsInstance<File.State.RemoteAndLocal>()
            .first()
}
