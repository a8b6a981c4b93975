/*
 * Handles the actions in a file's options dialog: downloading the file, jumping to its message,
 * forwarding that message and opening the file. Each action takes a FileOptionsStateUIModel and
 * uses the internal ids it already carries when they are present. When they are absent, it
 * resolves a chat state id from the global id, and for forwarding or opening it also resolves an
 * internal message or file id. It then passes the result to the screen, dialog or action router.
 * Every method is a suspend function, and the class keeps no state beyond its injected
 * dependencies.
 */
package com.selvevik.featureattachments.presentation.files.dialog

import androidx.lifecycle.ViewModel
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import javax.inject.Inject

class FileDialogViewModel @Inject constructor(
    private val getInternalFileIdUseCase: GetInternalFileIdUseCase,
    private val screenRouter: AppScreenRouter,
    private val actionRouter: ActionRouter,
    private val dialogRouter: DialogRouter,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val getInternalMessageIdUseCase: GetInternalMessageIdUseCase,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
) : ViewModel() {

    /**
     * Passes the id straight to the download use case, with no routing afterwards.
     */
    suspend fun downloadToDevice(fileStateId: FileStateId) {
        downloadFileToDeviceUseCase(fileStateId)
    }

    suspend fun goToMessage(state: FileOptionsStateUIModel,) {
        val internalMessageId = state.internalMessageId

        // When an internal message id is present, chatStateId must also be set, because the !!
        // throws otherwise.
        if (internalMessageId != null) {
            screenRouter.openChat(state.chatStateId!!, internalMessageId)
        } else {
            // This branch runs when there is no internal message id, so globalId must be non-null
            // or the call throws.
            val globalId = state.globalId!!

            // The chat is known only by its global chat id, so its chat state id is looked up
            // first.
            val chatStateId = getChatStateIdUseCase.invokeAsync(UnknownChatId(globalId.chatId))

            // The message is addressed by its global form, the chat id plus its position within
            // the chat.
            screenRouter.openChat(chatStateId, GlobalMessageId(globalId.chatId, globalId.messageInChat))
        }
    }

    suspend fun forward(state: FileOptionsStateUIModel,) {
        val internalMessageId = state.internalMessageId

        if (internalMessageId != null) {
            dialogRouter.openForward(state.chatStateId!!, listOf(internalMessageId))
        } else {
            val globalId = state.globalId!!

            val chatStateId = getChatStateIdUseCase.invokeAsync(UnknownChatId(globalId.chatId))

            // Forwarding takes internal message ids, so the global id is resolved to one first.
            val messageReferencedId = getInternalMessageIdUseCase(
                GlobalMessageId(globalId.chatId, globalId.messageInChat)
            )
            // Throws IllegalArgumentException unless the message resolved to the Loaded variant,
            // so an unresolved message aborts the forward.
            require(messageReferencedId is ReferencedMessageId.Loaded)

            dialogRouter.openForward(
                fromChatStateId = chatStateId,
                messages = listOf(messageReferencedId.internalMessageId),
            )
        }
    }

    /**
     * A Remote-only file returns without any effect. Both branches below pass the same local rid
     * and mime type and differ only in where the chat state id and internal file id come from.
     */
    suspend fun openFile(state: FileOptionsStateUIModel,) {
        // Only a locally stored file can be opened
        val localRID = when (val fileState = state.state.value) {
            is File.State.Remote -> return

            is File.State.Local -> fileState.rid

            is File.State.RemoteAndLocal -> fileState.localRID
        }

        val internalId = state.internalId
        val chatStateId = state.chatStateId

        // Lookups are skipped only when both ids are present; if either one is missing, both are
        // derived again from the global id.
        if (internalId != null && chatStateId != null) {
            actionRouter.openFile(
                chatStateId = chatStateId,
                internalFileId = internalId,
                localRID = localRID,
                mimeType = state.mimeType
            )
        } else {
            // Reached when either id is missing, so globalId must be non-null or this throws.
            val globalFileId = state.globalId!!

            val internalFileId = getInternalFileIdUseCase(globalFileId)

            val loadedChatStateId = getChatStateIdUseCase.invokeAsync(UnknownChatId(globalFileId.chatId))

            actionRouter.openFile(
                chatStateId = loadedChatStateId,
                internalFileId = internalFileId,
                localRID = localRID,
                mimeType = state.mimeType
            )
        }
    }
}
