/*
 * Handles the actions offered in the dialog opened on a chat search result: downloading, opening a
 * file or media, jumping to the message, forwarding it, and opening links. Every navigation call
 * is tied to the injected `chatStateId`. The suspend handlers first translate search-result ids
 * into internal ids through use cases, so callers must invoke them from a coroutine.
 */
package com.selvevik.ui.chat.search.dialog

import androidx.lifecycle.ViewModel
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase
import com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
class ChatSearchActionsDialogViewModel(
    private val chatStateId: ChatStateId,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,
    private val getInternalMediaIdUseCase: GetInternalMediaIdUseCase,
    private val getInternalMessageIdUseCase: GetInternalMessageIdUseCase,
    private val getInternalFileIdUseCase: GetInternalFileIdUseCase,
    private val actionRouter: ActionRouter,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
) : ViewModel() {

    suspend fun onDownloadFileToDeviceClick(fileStateId: FileStateId) {
        downloadFileToDeviceUseCase(fileStateId)
    }

    fun onGoToMessageClick(messageId: GlobalMessageId) {
        screenRouter.openChat(
            chatStateId = chatStateId,
            targetMessageId = messageId,
        )
    }

    /**
     * Suspends while the search media id is resolved to the internal id the preview screen
     * expects.
     */
    suspend fun onOpenMediaClick(media: FoundMedia) {
        screenRouter.openMediaPreview(
            chatStateId = chatStateId,
            mediaId = getInternalMediaIdUseCase(media.id),
        )
    }

    suspend fun onOpenFileClick(file: FoundFile) {
        // Only files available locally can be opened
        val filePath = when (val state = file.state.value) {
            is File.State.Local -> state.rid
            is File.State.RemoteAndLocal -> state.localRID
            is File.State.Remote -> return
        }
        actionRouter.openFile(
            chatStateId = chatStateId,
            internalFileId = getInternalFileIdUseCase(file.id),
            localRID = filePath,
            mimeType = file.mimeType,
        )
    }

    suspend fun onForwardClick(messageId: GlobalMessageId) {
        // Only a resolved internal id opens the forward dialog, with a one-element list; `Skipped`
        // ends the action silently.
        when (val referencedMessageId = getInternalMessageIdUseCase(messageId)) {
            is ReferencedMessageId.Loaded -> {
                dialogRouter.openForward(chatStateId, listOf(referencedMessageId.internalMessageId))
            }

            ReferencedMessageId.Skipped -> Unit
        }
    }

    /**
     * Links that `canOpenLinkInternalUseCase` accepts open inside the app, and all others go
     * through the regular external link action.
     */
    fun openLink(link: String) {
        if (canOpenLinkInternalUseCase(link)) {
            actionRouter.openLinkInternal(link)
        } else {
            actionRouter.openLink(link)
        }
    }
}
