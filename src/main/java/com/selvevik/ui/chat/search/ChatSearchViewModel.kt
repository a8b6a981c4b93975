/*
 * Drives search inside a single chat, identified by chatStateId. The current query sits in a
 * StateFlow, and each of the four search use cases turns that query into its own paged stream of
 * messages, media, links or files. Errors in those streams go to exceptionHandler, and cachedIn
 * keeps loaded pages in viewModelScope so collectors that resubscribe reuse them instead of
 * reloading. Click handlers resolve whatever ids they need inside coroutines launched with the
 * default exception handler, then hand off to the screen or action router.
 */
package com.selvevik.ui.chat.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase
import com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.usecase.SearchFilesInChatUseCase
import com.selvevik.domain.search.usecase.SearchLinksInChatUseCase
import com.selvevik.domain.search.usecase.SearchMediaInChatUseCase
import com.selvevik.domain.search.usecase.SearchMessagesInChatUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ChatSearchViewModel constructor(
    private val chatStateId: ChatStateId,
    searchMessagesInChatUseCase: SearchMessagesInChatUseCase,
    searchMediaInChatUseCase: SearchMediaInChatUseCase,
    searchFilesInChatUseCase: SearchFilesInChatUseCase,
    searchLinksInChatUseCase: SearchLinksInChatUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val screenRouter: AppScreenRouter,
    private val actionRouter: ActionRouter,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val getInternalFileIdUseCase: GetInternalFileIdUseCase,
    private val getInternalMediaIdUseCase: GetInternalMediaIdUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
) : ViewModel() {

    /**
     * Starts as an empty string; every result stream reads the query from here through
     * searchQuery.
     */
    private val _searchQuery = MutableStateFlow("")

    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * catchAll sits before cachedIn so a failing search is reported to exceptionHandler before the
     * pages are shared, and the cache lives until viewModelScope is cancelled.
     */
    val foundMessages: Flow<PagingData<FoundMessage>> = searchMessagesInChatUseCase(chatStateId, searchQuery)
        .catchAll(exceptionHandler)
        .cachedIn(viewModelScope)

    val foundMedia: Flow<PagingData<FoundMedia>> = searchMediaInChatUseCase(chatStateId, searchQuery)
        .catchAll(exceptionHandler)
        .cachedIn(viewModelScope)

    val foundLinks: Flow<PagingData<Link>> = searchLinksInChatUseCase(chatStateId, searchQuery)
        .catchAll(exceptionHandler)
        .cachedIn(viewModelScope)

    val foundFiles: Flow<PagingData<FoundFile>> = searchFilesInChatUseCase(chatStateId, searchQuery)
        .catchAll(exceptionHandler)
        .cachedIn(viewModelScope)

    /**
     * Takes only the first emitted Chat and stops collecting, so callers get a one-off snapshot
     * rather than updates.
     */
    suspend fun getChat(): Chat = getChatUseCase(chatStateId).first()

    fun onNewSearchQuery(query: String) {
        // tryEmit on a MutableStateFlow never suspends and always succeeds, and a query equal to
        // the current value is conflated, so typing the same text twice does not start a new
        // search.
        _searchQuery.tryEmit(query)
    }

    fun onMessageClick(message: FoundMessage) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The message id is passed along so the chat opens at the found message rather than at
            // its default position.
            screenRouter.openChat(chatStateId, message.messageId)
        }
    }

    fun onLinkClick(link: Link) {
        // The use case decides per URL whether the link opens inside the app or is passed to the
        // outer handler.
        if (canOpenLinkInternalUseCase(link.url)) {
            actionRouter.openLinkInternal(link.url)
        } else {
            actionRouter.openLink(link.url)
        }

    }

    fun onDownloadFileClick(file: FoundFile) {
        // State is read once and kept in a local val, so the branches below can use the smart-cast
        // fields rid or localRID.
        val fileState = file.state.value

        when (fileState) {
            is File.State.Remote.Idle -> {
                // Downloading
                viewModelScope.launch(ExceptionHandlers.default) {
                    downloadFileUseCase(file.state.value.fileStateId)
                }
            }
            is File.State.Remote.Downloading -> Unit // Do nothing
            is File.State.Remote.DownloadingWaiting -> Unit // Do nothing

            is File.State.Local -> {
                // Open file
                viewModelScope.launch(ExceptionHandlers.default) {
                    // The search result id is turned into the internal file id that openFile
                    // expects, together with the local RID from the snapshot state.
                    val fileId = getInternalFileIdUseCase(file.id)
                    actionRouter.openFile(
                        chatStateId = chatStateId,
                        internalFileId = fileId,
                        localRID = fileState.rid,
                        mimeType = file.mimeType,
                    )
                }
            }
            is File.State.RemoteAndLocal -> {
                // Open file
                viewModelScope.launch(ExceptionHandlers.default) {
                    // Same open path as the Local branch, but the local RID comes from the
                    // localRID field of the combined state.
                    val fileId = getInternalFileIdUseCase(file.id)
                    actionRouter.openFile(
                        chatStateId = chatStateId,
                        internalFileId = fileId,
                        localRID = fileState.localRID,
                        mimeType = file.mimeType,
                    )
                }
            }
        }
    }

    fun onCancelDownloadingClick(fileStateId: FileStateId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Runs in viewModelScope, so the cancel request is dropped if the ViewModel is cleared
            // first.
            cancelFileDownloadUseCase(fileStateId)
        }
    }

    fun onMediaClick(media: FoundMedia) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The preview screen takes an internal media id, so the found media's id is mapped
            // before navigating.
            val mediaId = getInternalMediaIdUseCase(media.id)

            screenRouter.openMediaPreview(
                chatStateId = chatStateId,
                mediaId = mediaId,
            )
        }
    }
}
