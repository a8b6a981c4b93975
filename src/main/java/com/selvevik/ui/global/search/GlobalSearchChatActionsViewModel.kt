/*
 * Turns a tapped global-search result into navigation: opening a chat (optionally scrolled to a
 * message), a media preview, a file, or the forward dialog. Results of any type other than saved
 * chats and peer-to-peer messages go through the private syncOpenChat(chatId) first. It syncs the
 * chat and turns SyncChatResult into a chat state id or an OpenSyncChatResult failure. After a
 * successful sync, the caller switches workspace if needed, resolves an internal media, file or
 * message id, and hands off to screenRouter, actionRouter or dialogRouter. Media and files not yet
 * on the device only start or await a download and report Success without navigating.
 */
package com.selvevik.ui.global.search

import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.attachments.entity.File.State
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase
import com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.SyncChatUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel.Image
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

/**
 * Keeps no mutable state of its own, so calls are independent. Each navigation reads
 * environment.spaceId afresh through switchWorkspaceIfNeed.
 */
@InjectConstructor
class GlobalSearchChatActionsViewModel(
    private val environment: Environment,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val saveToRecentlyFoundItemsUseCase: SaveToRecentlyFoundItemsUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val syncChatUseCase: SyncChatUseCase,
    private val getInternalMediaIdUseCase: GetInternalMediaIdUseCase,
    private val getInternalFileIdUseCase: GetInternalFileIdUseCase,
    private val getInternalMessageIdUseCase: GetInternalMessageIdUseCase,
    private val screenRouter: AppScreenRouter,
    private val actionRouter: ActionRouter,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler,
) {

    /**
     * Entry point for a result tapped in a live search list; every chat-type result is passed with
     * needAddToRecently = true, so it may be stored as a recently found item.
     */
    suspend fun openChat(item: GlobalSearchUiModel): OpenSyncChatResult {
        return when (item) {
            is GlobalSearchSavedUIModel -> {
                // Saved chats skip the sync step entirely, so there is no runSafe wrapper here.
                // Any exception from the state-id lookup reaches the caller instead of becoming a
                // Failure value.
                switchWorkspaceIfNeed()
                val chatId = getChatStateIdUseCase.invokeAsync(item.savedChatId)
                openChat(chatId)
                OpenSyncChatResult.Success
            }
            is GlobalSearchChannelUIModel -> syncOpenChat(
                chatId = item.channelId,
                spaceId = item.space.spaceId,
                needAddToRecently = true
            )
            is GlobalSearchGroupUIModel -> syncOpenChat(
                chatId = item.groupId,
                spaceId = item.space.spaceId,
                needAddToRecently = true
            )
            is GlobalSearchGeneralGroupUIModel -> syncOpenChat(
                chatId = item.chatId,
                spaceId = item.space.spaceId,
                needAddToRecently = true
            )
            is GlobalSearchMessageUIModel -> openMessage(item)
            is GlobalSearchMediaUIModel -> openGallery(item)
            is GlobalSearchFileUIModel -> openFile(item)
            else -> error("Unsupported Category Type ${item::class.simpleName}")
        }
    }

    /**
     * Same dispatch as openChat, but for items already taken from the recent list.
     * needAddToRecently stays at its false default, so reopening does not save the item again.
     * Message, media and file results reach the error branch and throw.
     */
    suspend fun openChatFromRecently(
        item: GlobalSearchUiModel,
    ): OpenSyncChatResult {
        return when (item) {
            is GlobalSearchSavedUIModel -> {
                switchWorkspaceIfNeed()
                val chatId = getChatStateIdUseCase.invokeAsync(item.savedChatId)
                openChat(chatId)
                OpenSyncChatResult.Success
            }
            is GlobalSearchChannelUIModel -> syncOpenChat(
                chatId = item.channelId,
                spaceId = item.space.spaceId
            )
            is GlobalSearchGroupUIModel -> syncOpenChat(item.groupId, spaceId = item.space.spaceId)
            is GlobalSearchGeneralGroupUIModel -> syncOpenChat(
                item.chatId,
                spaceId = item.space.spaceId
            )
            else -> error("Unsupported Category Type ${item::class.simpleName}")
        }
    }

    /**
     * Opens the chat that contains a link, media or file result and scrolls to its message. The
     * chat type is not known, so the id is wrapped as UnknownChatId. For example, a media id with
     * chatId 42 and messageInChatId 7 opens UnknownChatId(42) at GlobalMessageId(42, 7).
     */
    suspend fun openChatToMessage(item: GlobalSearchUiModel): OpenSyncChatResult {
        return when (item) {
            is GlobalSearchLinkUIModel -> syncOpenChat(
                chatId = UnknownChatId(item.linkId.messageId.chatId),
                targetMessageId = item.linkId.messageId,
                spaceId = item.space.spaceId
            )
            is GlobalSearchMediaUIModel -> syncOpenChat(
                chatId = UnknownChatId(item.id.chatId),
                targetMessageId = GlobalMessageId(item.id.chatId, item.id.messageInChatId),
                spaceId = item.space.spaceId
            )
            is GlobalSearchFileUIModel -> syncOpenChat(
                chatId = UnknownChatId(item.id.chatId),
                targetMessageId = GlobalMessageId(item.id.chatId, item.id.messageInChat),
                spaceId = item.space.spaceId
            )
            else -> error("Unsupported Category Type ${item::class.simpleName}")
        }
    }

    /**
     * Peer-to-peer results are not synced: the state id is resolved straight from the chat id and
     * the screen is opened without calling switchWorkspaceIfNeed.
     */
    private suspend fun openMessage(item: GlobalSearchMessageUIModel): OpenSyncChatResult {
        if (item.image is Image.P2P) {
            val chatId = getChatStateIdUseCase.invokeAsync(UnknownChatId(item.messageId.chatId))
            screenRouter.openChat(chatId, item.messageId)
            return OpenSyncChatResult.Success
        }
        // The message's image kind decides the typed chat id passed to the sync. General groups
        // count as groups, and any remaining kind falls back to UnknownChatId.
        val chatId = when (item.image) {
            is Image.Group,
            is Image.General -> GroupId(item.messageId.chatId)
            is Image.Channel -> ChannelId(item.messageId.chatId)
            is Image.Saved -> SavedChatId(item.messageId.chatId)
            else -> UnknownChatId(item.messageId.chatId)
        }
        return syncOpenChat(chatId, item.messageId, spaceId = item.space.spaceId)
    }

    /**
     * Order matters here: a failed sync returns its specific failure before any workspace switch
     * or recent-item write happens. Exceptions inside the block fall back to UNKNOWN_ERROR through
     * onErrorValue.
     */
    private suspend fun syncOpenChat(
        chatId: ChatId,
        targetMessageId: GlobalMessageId? = null,
        spaceId: SpaceId,
        needAddToRecently: Boolean = false,
    ): OpenSyncChatResult = exceptionHandler.runSafe {
        val result = when (val sync = syncOpenChat(chatId)) {
            is SyncOpenChat.Success -> sync
            is SyncOpenChat.Error -> return@runSafe sync.failure
        }
        switchWorkspaceIfNeed()
        if (needAddToRecently) {
            saveRecently(chatId, spaceId)
        }
        // chatStateId is asserted non-null here, as on the Success value from syncOpenChat.
        openChat(result.chatStateId!!, targetMessageId)
        OpenSyncChatResult.Success
    }.onErrorValue(OpenSyncChatResult.Failure.UNKNOWN_ERROR)

    /**
     * Only channels and groups the user belongs to, or that are public, are saved. Any other chat
     * id type is never saved. The casts throw if the stored chat is not of the type the id
     * implies.
     */
    private suspend fun saveRecently(chatId: ChatId, spaceId: SpaceId) {
        val shouldSave = when (chatId) {
            is ChannelId -> {
                val channel = getChat(chatId.value) as Channel
                channel.asMember || channel.isPublic
            }
            is GroupId -> {
                val group = getChat(chatId.value) as Group
                group.asMember || group.isPublic
            }
            else -> false
        }
        if (!shouldSave) return
        saveToRecentlyFoundItemsUseCase(chatId, spaceId)
    }

    /**
     * Chooses between the two router overloads, so a null target opens the chat at its default
     * position rather than at a message.
     */
    private fun openChat(chatStateId: ChatStateId, targetMessageId: GlobalMessageId? = null) {
        if (targetMessageId != null) {
            screenRouter.openChat(chatStateId, targetMessageId)
        } else {
            screenRouter.openChat(chatStateId)
        }
    }

    /**
     * Only media already on the device opens the gallery. While a download is waiting or running
     * the call does nothing, and an idle remote file just starts its download. Both of these cases
     * still report Success.
     */
    internal suspend fun openGallery(
        media: GlobalSearchMediaUIModel,
    ): OpenSyncChatResult {
        return when (val state = media.state.value) {
            is State.Local, is State.RemoteAndLocal -> syncOpenGallery(id = media.id)
            is State.Remote.DownloadingWaiting, is State.Remote.Downloading -> {
                OpenSyncChatResult.Success
            }
            is State.Remote.Idle -> {
                downloadFileUseCase.invoke(state.fileStateId)
                OpenSyncChatResult.Success
            }
        }
    }

    /**
     * Media ids carry only the chat number, so the chat is synced as UnknownChatId. The resulting
     * chat state id is then needed to map the global media id to the internal one the preview
     * screen expects.
     */
    private suspend fun syncOpenGallery(id: GlobalMediaId): OpenSyncChatResult = exceptionHandler.runSafe {
        val result = when (val sync = syncOpenChat(UnknownChatId(id.chatId))) {
            is SyncOpenChat.Success -> sync
            is SyncOpenChat.Error -> return@runSafe sync.failure
        }
        val internalMediaId: InternalMediaId = getInternalMediaIdUseCase(id, result.chatStateId)
        openImageGallery(result.chatStateId, internalMediaId)
        OpenSyncChatResult.Success
    }.onErrorValue(OpenSyncChatResult.Failure.UNKNOWN_ERROR)

    private suspend fun openImageGallery(
        chatStateId: ChatStateId,
        internalMediaId: InternalMediaId,
    ) {
        // The workspace switch happens only after the sync and id lookup succeed, so a failed open
        // leaves the active workspace unchanged.
        switchWorkspaceIfNeed()
        screenRouter.openMediaPreview(chatStateId, internalMediaId)
    }

    /**
     * Picks the local resource id by state: State.Local provides rid and State.RemoteAndLocal
     * provides localRID. Remote states behave as in openGallery and report Success without opening
     * anything.
     */
    suspend fun openFile(file: GlobalSearchFileUIModel): OpenSyncChatResult {
        return when (val state = file.state.value) {
            is State.Local -> syncOpenFile(file.id, state.rid, file.mimeType)
            is State.RemoteAndLocal -> syncOpenFile(file.id, state.localRID, file.mimeType)
            is State.Remote.DownloadingWaiting, is State.Remote.Downloading -> {
                OpenSyncChatResult.Success
            }
            is State.Remote.Idle -> {
                downloadFileUseCase.invoke(state.fileStateId)
                OpenSyncChatResult.Success
            }
        }
    }

    private suspend fun syncOpenFile(
        id: GlobalFileId,
        localRID: LocalRID,
        mimeType: String,
    ): OpenSyncChatResult = exceptionHandler.runSafe {
        // The sync must succeed first, because getInternalFileIdUseCase needs the chat state id to
        // resolve the internal file id.
        val result = when (val sync = syncOpenChat(UnknownChatId(id.chatId))) {
            is SyncOpenChat.Success -> sync
            is SyncOpenChat.Error -> return@runSafe sync.failure
        }
        val internalFileId = getInternalFileIdUseCase(id, result.chatStateId)
        openFile(result.chatStateId, internalFileId, localRID, mimeType)
        OpenSyncChatResult.Success
    }.onErrorValue(OpenSyncChatResult.Failure.UNKNOWN_ERROR)

    private suspend fun openFile(
        chatStateId: ChatStateId,
        internalFileId: InternalFileId,
        localRID: LocalRID,
        mimeType: String,
    ) {
        // Switches workspace just before handing the file to actionRouter, after every lookup that
        // could fail has already run.
        switchWorkspaceIfNeed()
        actionRouter.openFile(
            chatStateId = chatStateId,
            internalFileId = internalFileId,
            localRID = localRID,
            mimeType = mimeType
        )
    }

    /**
     * Builds the source chat and message ids the same way openChatToMessage does, then opens the
     * forward dialog instead of the chat. Other result types reach the error branch and throw.
     */
    suspend fun forward(item: GlobalSearchUiModel): OpenSyncChatResult {
        return when (item) {
            is GlobalSearchLinkUIModel -> {
                syncForwardChat(UnknownChatId(item.linkId.messageId.chatId), item.linkId.messageId)
            }
            is GlobalSearchMediaUIModel -> {
                syncForwardChat(
                    chatId = UnknownChatId(item.id.chatId),
                    globalMessageId = GlobalMessageId(item.id.chatId, item.id.messageInChatId)
                )
            }
            is GlobalSearchFileUIModel -> {
                val chatId = UnknownChatId(item.id.chatId)
                syncForwardChat(chatId, GlobalMessageId(item.id.chatId, item.id.messageInChat))
            }
            else -> error("Unsupported Category Type ${item::class.simpleName}")
        }
    }

    /**
     * Unlike the open paths, forwarding never calls switchWorkspaceIfNeed; it only needs the chat
     * state id and the internal message id.
     */
    private suspend fun syncForwardChat(
        chatId: ChatId,
        globalMessageId: GlobalMessageId,
    ): OpenSyncChatResult = exceptionHandler.runSafe {
        val result = when (val sync = syncOpenChat(chatId)) {
            is SyncOpenChat.Success -> sync
            is SyncOpenChat.Error -> return@runSafe sync.failure
        }
        val referencedMessageId =
            getInternalMessageIdUseCase(globalMessageId, result.chatStateId)
        // A Skipped reference means the message could not be resolved to an internal id, so no
        // dialog opens and UNKNOWN_ERROR is returned.
        when (referencedMessageId) {
            is ReferencedMessageId.Loaded -> {
                openForward(
                    fromChatStateId = result.chatStateId,
                    messageId = referencedMessageId.internalMessageId
                )
                OpenSyncChatResult.Success
            }
            ReferencedMessageId.Skipped -> OpenSyncChatResult.Failure.UNKNOWN_ERROR
        }
    }.onErrorValue(OpenSyncChatResult.Failure.UNKNOWN_ERROR)

    /**
     * The dialog receives a one-element list, so each search result forwards exactly one message.
     */
    private fun openForward(fromChatStateId: ChatStateId, messageId: InternalMessageId) {
        dialogRouter.openForward(
            fromChatStateId = fromChatStateId,
            messages = listOf(messageId),
        )
    }

    /**
     * Maps every SyncChatResult to either a chat state id or a user-facing failure. Channel,
     * group, P2P and saved chats succeed, while secret P2P chats are reported as unsupported. An
     * exception inside the block, including one from getChat, yields UNKNOWN_ERROR.
     */
    private suspend fun syncOpenChat(chatId: ChatId): SyncOpenChat = exceptionHandler.runSafe {
        when (val result = syncChatUseCase.invoke(chatId)) {
            is SyncChatResult.ChannelSynced -> SyncOpenChat.Success(result.chatStateId)
            is SyncChatResult.GroupSynced -> SyncOpenChat.Success(result.chatStateId)
            is SyncChatResult.P2PSynced -> SyncOpenChat.Success(result.chatStateId)
            SyncChatResult.Failure.CHAT_NOT_EXIST -> {
                SyncOpenChat.Error(OpenSyncChatResult.Failure.CHAT_NOT_EXIST)
            }
            SyncChatResult.Failure.CHAT_ACCESS_RESTRICTIONS -> {
                // For a typed id the id class alone decides between channel and group
                // restrictions, with no extra lookup.
                if (chatId is UnknownChatId) {
                    // The chat type is unknown here, so look it up to pick the matching restriction
                    when (val chat = getChat(chatId.value)) {
                        is Channel -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.CHANNEL_ACCESS_RESTRICTIONS)
                        }
                        is Group -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.GROUP_ACCESS_RESTRICTIONS)
                        }
                        else -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE)
                        }
                    }
                } else {
                    when (chatId) {
                        is ChannelId -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.CHANNEL_ACCESS_RESTRICTIONS)
                        }
                        is GroupId -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.GROUP_ACCESS_RESTRICTIONS)
                        }
                        else -> {
                            SyncOpenChat.Error(OpenSyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE)
                        }
                    }
                }
            }
            // The two failures here pass straight through as the same-named OpenSyncChatResult
            // values.
            SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE -> {
                SyncOpenChat.Error(OpenSyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE)
            }
            SyncChatResult.Failure.CONNECTION_PROBLEM -> {
                SyncOpenChat.Error(OpenSyncChatResult.Failure.CONNECTION_PROBLEM)
            }
            is SyncChatResult.SavedSynced -> SyncOpenChat.Success(result.chatStateId)
            is SyncChatResult.SecretP2PSynced -> {
                SyncOpenChat.Error(OpenSyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE)
            }
        }
    }.onErrorValue(SyncOpenChat.Error(OpenSyncChatResult.Failure.UNKNOWN_ERROR))

    /**
     * Reads only the first emission of the chat-state flow, so this returns a snapshot of the
     * chat. It suspends until that flow emits once.
     */
    private suspend fun getChat(chatId: Long) = getChatStateUseCase(UnknownChatId(chatId)).first().chat

    /**
     * Only a WorkspaceId triggers activation; when the environment is on the global space, nothing
     * changes.
     */
    private suspend fun switchWorkspaceIfNeed() {
        when (val spaceId = environment.spaceId) {
            is WorkspaceId -> setWorkspaceInActiveEnvironmentUseCase.invokeAsync(spaceId)
            is GlobalspaceId -> {}
        }
    }
}
