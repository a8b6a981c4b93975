/*
 * Serves as the chat-message repository for one environment, bridging domain ids and entities to
 * local database sources, DAOs and network-backed helpers. Reads go through the message and chat
 * pickers, either once or as flows. Paging is delegated to a ChatMessagesFetcher built per
 * request. Writes cover read confirmation, clearing history, forwarding to the saved chat,
 * sending, editing, resending and deleting, with mentions rewritten to display names first.
 * Attachments are kept as uploadable items keyed by chat state, and upload progress is steered
 * through file-state statuses (NOT_UPLOADED, UPLOADING_FAILED, UPLOADING_CANCELED, CLEARED). Some
 * entry points switch to Dispatchers.IO before delegating.
 */
package com.selvevik.data.chat.messages

import androidx.paging.PagingData
import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.isNotContentProvider
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.mapper.toUploadableItem
import com.selvevik.data.clear.chat.history.ChatHistoryCleaner
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.UploadableItemDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.files.FileMetadataExtractor
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.data.messages.MessagesUpdater
import com.selvevik.data.messages.mapper.toAttachedFile
import com.selvevik.data.messages.mapper.toDb
import com.selvevik.data.messages.mapper.toMessageLifetime
import com.selvevik.data.messages.mapper.network.toEntity
import com.selvevik.data.messages.sending.MessageSendingStateSource
import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams
import com.selvevik.domain.chat.messages.entity.MessageLifetime
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.entity.NewVoice
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.message.entity.BotButton
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.ktx.replaceRanges
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Fourteen of these dependencies are passed to every ChatMessagesFetcher built for paging, and
 * several of those are also used directly below. unreadMessagesManager and messagesControllerApi
 * are internal rather than private, so code in this module outside the class can reach them
 * through an instance.
 */
@InjectConstructor
internal class ChatMessagesRepositoryImpl(
    private val environment: Environment,
    private val chatHistoryCleaner: ChatHistoryCleaner,
    private val messagePicker: MessagePicker,
    private val chatsPicker: ChatsPicker,
    private val messageDao: MessageDao,
    private val exceptionHandler: ExceptionHandler,
    private val missingMessagesLoader: MissingMessagesLoader,
    private val lastMessagesStateCache: LastMessagesStateCache,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    private val userUpdatedEventsDataSource: UserUpdatedEventsDataSource,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource,
    internal val unreadMessagesManager: UnreadMessagesManager,
    internal val messagesControllerApi: MessageSpaceControllerApi,
    private val sessionDataSource: SessionDataSource,
    private val environmentDBProvider: EnvironmentDBProvider,
    private val messagesSaver: MessagesSaver,
    private val messagesUpdater: MessagesUpdater,
    private val messagesLoader: MessageLoader,
    private val freshMessagesSource: FreshMessagesSource,
    private val uploadableItemDao: UploadableItemDao,
    private val userForceUpdateRequestsSource: UserForceUpdateRequestsSource,
    private val messagesDBSource: MessagesDBSource,
    private val userDBSource: UserDBSource,
    private val fileMetadataExtractor: FileMetadataExtractor,
    private val fileStateDBSource: FileStateDBSource,
    private val fileDao: FileDao,
    private val mediaDao: MediaDao,
    private val voiceDao: VoiceDao,
    private val messageSendingStateSource: MessageSendingStateSource,
    private val internalFileStore: InternalFileStore
) : ChatMessagesRepository {

    // Uses the chat state the caller already knows, with no lookup step.
    override suspend fun getInternalMessageId(
        globalMessageId: GlobalMessageId,
        chatStateId: ChatStateId
    ): ReferencedMessageId {
        return messagePicker.pickInternalMessageId(chatStateId, globalMessageId)
    }

    override suspend fun getInternalMessageId(
        globalMessageId: GlobalMessageId
    ): ReferencedMessageId {
        // The chat state is resolved from the chat id carried inside the global id, so callers
        // holding only a GlobalMessageId get the same result as the two-argument overload.
        val realChatStateId = chatsPicker.pickChatStateId(UnknownChatId(globalMessageId.chatId))
        return messagePicker.pickInternalMessageId(realChatStateId, globalMessageId)
    }


    // Each call builds a fresh fetcher carrying the given params, so separate getChatMessages
    // calls never share a fetcher instance.
    private fun createChatMessagesFetcher(
        params: GetChatMessagesParams
    ): ChatMessagesFetcher {
        return ChatMessagesFetcher(
            params = params,
            environment = environment,
            messagePicker = messagePicker,
            chatsPicker = chatsPicker,
            messageDao = messageDao,
            exceptionHandler = exceptionHandler,
            missingMessagesLoader = missingMessagesLoader,
            lastMessagesStateCache = lastMessagesStateCache,
            messagesLoader = messagesLoader,
            freshMessagesSource = freshMessagesSource,
            userForceUpdateRequestsSource = userForceUpdateRequestsSource,
            messagesDBSource = messagesDBSource,
            messageUpdatedEventsDataSource = messageUpdatedEventsDataSource,
            userUpdatedEventsDataSource = userUpdatedEventsDataSource,
            showNonContactAsContactDataSource = showNonContactAsContactDataSource,
        )
    }

    override fun getChatMessages(params: GetChatMessagesParams): Flow<PagingData<ChatMessage>> {
        return createChatMessagesFetcher(params).fetch()
    }

    // Skips the work when the message lies at or before the chat's last seen position, so
    // re-reading older messages causes no extra marking.
    override suspend fun confirmReadMessage(
        chatStateId: ChatStateId,
        readMessage: InternalMessageId
    ) {
        // Takes only the first emission of the chat-state flow as a snapshot of the current last
        // seen message.
        val lastSeenMessage = chatsPicker.pickChatState(chatStateId)
            .first().lastSeenMessage

        // The `!!` throws NullPointerException if no row exists for this internal id, so callers
        // must pass an id that is stored.
        val messageDto = messagesDBSource
            .getMessageWithAttachmentsOnce(internalId = readMessage.value)!!.message

        // Without a global id there is nothing to confirm, so the method returns without touching
        // local or server state.
        val globalMessageId = messageDto.globalId ?: return

        // Example: if the last seen position is 40, reading a message at 35 or 40 returns here,
        // while one at 41 goes on to be confirmed. A null lastSeenMessage always proceeds.
        if (lastSeenMessage != null && messageDto.position <= lastSeenMessage.position) {
            return
        }

        withContext(Dispatchers.IO) {
            confirmReadMessageOnIo(globalMessageId, messageDto)
        }
    }

    // This overload resolves the chat id and runs on Dispatchers.IO. The ChatId overload runs on
    // the caller's dispatcher.
    override suspend fun clearChatHistoryOnlyForMe(chatStateId: ChatStateId) {
        withContext(Dispatchers.IO) {
            clearChatHistoryOnlyForMe(chatsPicker.pickChatId(chatStateId))
        }
    }

    // onlyForMe = true distinguishes this from the for-everyone variant, which differs only in
    // that flag.
    override suspend fun clearChatHistoryOnlyForMe(chatId: ChatId) {
        chatHistoryCleaner.clearHistory(chatId = chatId.value, onlyForMe = true)
    }

    override suspend fun clearChatHistoryForEveryone(chatStateId: ChatStateId) {
        withContext(Dispatchers.IO) {
            clearChatHistoryForEveryone(chatsPicker.pickChatId(chatStateId))
        }
    }

    override suspend fun clearChatHistoryForEveryone(chatId: ChatId) {
        chatHistoryCleaner.clearHistory(chatId = chatId.value, onlyForMe = false)
    }

    // Forwards messages into the account's saved chat. The session and the saved chat are looked
    // up in the account environment, not the current one.
    override suspend fun sendMessagesToSavedChat(
        fromChat: ChatStateId,
        messages: Set<InternalMessageId>
    ) {
        // Throws NullPointerException when no session exists for the account environment.
        val accountSession = sessionDataSource.getSession(
            environment.getAccountEnvironment()
        )!!

        val accountGlobalspaceId = accountSession.globalspaceId

        val fromChatId = chatsPicker.pickChatId(fromChat)
        // Opens the database of a copy of the current environment whose spaceId is the account's
        // globalspace. Both a saved chat row and its chatId must be present or `!!` throws.
        val toChatId = environmentDBProvider.getDB(environment.copy(
            spaceId = GlobalspaceId(accountGlobalspaceId)
        )).chatStateDao.getSavedChat()!!.chatId!!

        // Internal ids are turned into global ids. If the lookup yields none, nothing is sent and
        // no IO switch happens.
        val messagesIds = messagesDBSource.getGlobalIds(messages.map { it.value })

        if (messagesIds.isEmpty()) return

        withContext(Dispatchers.IO) {
            sendMessagesToSavedChatOnIo(
                fromChatId = fromChatId,
                toChatId = toChatId,
                accountGlobalspaceId = accountGlobalspaceId,
                globals = messagesIds
            )
        }
    }

    private suspend fun sendMessagesToSavedChatOnIo(
        fromChatId: ChatId,
        toChatId: Long,
        accountGlobalspaceId: Long,
        globals: List<Long>
    ) {
        // Named arguments select the overload taking chat ids and global ids, not the public entry
        // point above, so this does not recurse.
        sendMessagesToSavedChat(
            fromChatId = fromChatId,
            toChatId = toChatId,
            globalspaceId = accountGlobalspaceId,
            globalMessageIds = globals
        )
    }

    // The local unread state is updated first; the server is marked after it.
    private suspend fun confirmReadMessageOnIo(
        globalMessageId: GlobalMessageIdDto,
        messageDto: MessageDto
    ) {
        // The helper receives this repository together with the global id and the message row
        // already loaded by confirmReadMessage.
        ChatMessagesRepositoryImplConfirmReadMessage2(this, globalMessageId, messageDto)
    }

    override suspend fun deleteMessages(messages: Set<InternalMessageId>) {
        // Ids are unwrapped to raw longs, and all removal is left to messagesSaver.
        messagesSaver.deleteMessages(messages.map { it.value })
    }

    override suspend fun getUserMessageOnce(messageId: InternalMessageId): UserMessage {
        // first() throws NoSuchElementException if nothing is picked, and the cast throws
        // ClassCastException if the message is not a UserMessage.
        return messagePicker.pickOnce(listOf(messageId)).first() as UserMessage
    }

    override suspend fun getUserMessagesOnce(messages: List<InternalMessageId>): List<UserMessage> {
        return messagePicker.pickOnce(messages).map { it as UserMessage }
    }

    override fun getUserMessage(messageId: InternalMessageId): Flow<UserMessage> {
        // The same cast applies to every emission, so a non-user message fails the flow.
        return messagePicker.pick(listOf(messageId)).map { it.first() as UserMessage }
    }

    override fun getMessage(messageId: InternalMessageId): Flow<Message> {
        return messagePicker.pick(listOf(messageId)).map { it.first() }
    }

    // The `!!` fails the flow if the row disappears. distinctUntilChanged drops emissions where
    // the mapped lifetime is unchanged, even when other columns of the row changed.
    override fun getMessageLifetime(messageId: InternalMessageId): Flow<MessageLifetime> {
        return messagesDBSource.getMessageWithAttachments(messageId.value)
            .map { it!!.toMessageLifetime() }
            .distinctUntilChanged()
    }

    override suspend fun sendNewMessages(chatStateId: ChatStateId, messages: List<NewMessage>) {
        // Messages are saved one at a time, in list order, each with mentions rewritten first. An
        // exception stops the remaining ones.
        messages.forEach { messagesSaver.saveMessage(chatStateId, replaceMentions(it)) }
    }

    // File and media state ids of the message are gathered into one list, and only those in
    // UPLOADING_FAILED are reset to NOT_UPLOADED. Other statuses are left alone. The sending
    // status is then cleared before the message is marked for resend.
    override suspend fun resendMessage(internalMessageId: InternalMessageId) {
        val fileStateIds = fileDao.getFiles(internalMessageId.value).map { it.fileStateId }
        val mediaStateIds = mediaDao.getMediaByInternalMessageId(internalMessageId.value)
            .map { it.fileStateId }
        val allFileStateIds = fileStateIds + mediaStateIds

        allFileStateIds.forEach { fileStateId ->
            val fileState = fileStateDBSource.getFileStateOnce(fileStateId)
            if (fileState?.status == FileStateDto.Status.UPLOADING_FAILED) {
                fileStateDBSource.updateStatus(fileStateId, FileStateDto.Status.NOT_UPLOADED)
            }
        }

        messageSendingStateSource.clearStatus(
            SendingProcessIdDto(
                environment = environment,
                messageId = internalMessageId
            )
        )
        messagesDBSource.markResendMessage(internalMessageId.value)
    }

    override suspend fun editMessages(
        chatStateId: ChatStateId,
        id: InternalMessageId,
        newText: MessageText
    ) {
        // Edits go through the same mention rewrite as new messages, so stored text never keeps
        // raw user-mention ranges.
        val newTextWithMentions = replaceMentions(newText)
        messagesUpdater.updateMessage(
            internalMessageId = id.value,
            text = newTextWithMentions.sourceText,
            formatting = newTextWithMentions.formatting.map { it.toDb() }
        )
    }

    private suspend fun replaceMentions(message: NewMessage): NewMessage {
        return message.copy(text = message.text?.let { replaceMentions(it) })
    }

    // Each user-mention range is replaced by "first last", trimmed. Example: firstName "A" with a
    // null lastName gives "A ", trimmed to "A". getValue throws NoSuchElementException if a
    // mentioned user is not among the account's users.
    private suspend fun replaceMentions(text: MessageText): MessageText {
        val formatting = text.formatting
        val usersIds = formatting
            .filterIsInstance<MessageFormatting.Mention.User>()
        // All mentioned users are fetched in a single query and then indexed by id for the lookup
        // below.
        val accountUserDtos = userDBSource
            .getAccountUsersOnce(
                environment.accountId.value,
                usersIds.map { it.user.id.value }
            )

        val userDtosInfo = accountUserDtos.map { it.user }
                .associateBy { it.id }

        val rangesToMentions = usersIds.map {
            val accountUserDto = userDtosInfo
                .getValue(it.user.id.value)
            val displayName = "${accountUserDto.firstName} ${accountUserDto.lastName.orEmpty()}"
                .trim()
            it.range to displayName
        }

        return text.replaceRanges(rangesToMentions)
    }

    override suspend fun getAndRemoveAttachedFiles(
        chatStateId: ChatStateId
    ): List<AttachedFile> {
        // Items are read before they are deleted, so the returned list is the only remaining copy
        // of these attachments.
        val uploadableItems = uploadableItemDao.getUploadableItemsOnce(chatStateId.value)
        uploadableItemDao.deleteUploadableItems(chatStateId.value)
        return uploadableItems.map {
            it.toAttachedFile()
        }
    }

    // Emits the current attachments of the chat state each time the underlying query emits.
    override fun getAttachedFiles(chatStateId: ChatStateId): Flow<List<AttachedFile>> {
        return uploadableItemDao.getUploadableItems(chatStateId.value)
            .map { items -> items.map { it.toAttachedFile() } }
    }

    override suspend fun detachFile(chatStateId: ChatStateId, fileId: Long) {
        val file = uploadableItemDao.getUploadableItemOnce(fileId)
        // A local copy is deleted only when its RID is not a content-provider reference.
        // Content-provider sources are left untouched.
        if (file?.localRID != null) {
            if (file.localRID.isNotContentProvider) {
                internalFileStore.deleteFile(file.localRID)
            }
        }
        // The row is removed even when no item was found for fileId.
        uploadableItemDao.deleteUploadableItem(chatStateId.value, fileId)
    }

    // asMedia chooses media metadata extraction over plain file metadata, and the flag is also
    // stored on each item. All items are saved in one call.
    override suspend fun attachFile(chatStateId: ChatStateId, files: List<LocalRID>, asMedia: Boolean) {
        uploadableItemDao.saveUploadableItems(
            files.map {
                if (asMedia)
                    fileMetadataExtractor.extractMediaMetadata(rid = it)
                        .toUploadableItem(localRID = it, chatStateId = chatStateId, asMedia = asMedia)
                else
                    fileMetadataExtractor.extractMetadata(rid = it)
                        .toUploadableItem(localRID = it, chatStateId = chatStateId, asMedia = asMedia)
            }
        )
    }

    override suspend fun attachFile(
        chatStateId: ChatStateId,
        file: LocalRID,
        name: String,
        asMedia: Boolean,
    ) {
        // Built the same way as the list overload. The caller's name then replaces the extracted
        // one through copy.
        val uploadableItem =
            if (asMedia)
                fileMetadataExtractor.extractMediaMetadata(rid = file)
                    .toUploadableItem(localRID = file, chatStateId = chatStateId, asMedia = asMedia)
            else
                fileMetadataExtractor.extractMetadata(rid = file)
                    .toUploadableItem(localRID = file, chatStateId = chatStateId, asMedia = asMedia)

        uploadableItemDao.saveUploadableItems(listOf(uploadableItem.copy(name = name)))
    }

    // A missing file row makes this a no-op. Otherwise the file is marked canceled and its whole
    // message is deleted.
    override suspend fun cancelFileUploading(fileId: InternalFileId) {
        val fileDto = fileDao.getFileOnce(fileId.value) ?: return
        fileStateDBSource.updateStatus(
            id = fileDto.fileStateId,
            status = FileStateDto.Status.UPLOADING_CANCELED
        )
        messagesSaver.deleteMessage(internalMessageId = fileDto.internalMessageId)
    }

    // Unlike files, a media item shares its message with other media, so the message is deleted
    // only when none of them is still live.
    override suspend fun cancelMediaUploading(mediaId: InternalMediaId) {
        val mediaDto = mediaDao.getMediaOnce(mediaId.value) ?: return
        fileStateDBSource.updateStatus(
            id = mediaDto.fileStateId,
            status = FileStateDto.Status.UPLOADING_CANCELED
        )

        val mediaWithSameInternalMessageId =
            mediaDao.getMediaByInternalMessageId(mediaDto.internalMessageId)

        // The message goes only once every media in it is canceled or cleared
        val canDeleteMessage = mediaWithSameInternalMessageId.all {
            // A missing file state yields a null status, which counts as not canceled and keeps
            // the message.
            val status = fileStateDBSource.getFileStateOnce(it.fileStateId)?.status
            status == FileStateDto.Status.UPLOADING_CANCELED ||
                    status == FileStateDto.Status.CLEARED
        }

        // Example: with three media, canceling one while two still upload keeps the message and
        // emits an update event so observers refresh. Canceling the last leaves all three canceled
        // or cleared, and the message is deleted. The item just canceled already counts, because
        // its status was updated above.
        if (!canDeleteMessage) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
            return
        }

        messagesSaver.deleteMessage(internalMessageId = mediaDto.internalMessageId)
    }

    override suspend fun cancelVoiceUploading(messageId: InternalMessageId) {
        // A message without a voice row, or a voice without a state id, returns without changes.
        val fileStateId = voiceDao.getVoiceByInternalMessageId(messageId.value)?.fileStateId ?: return
        fileStateDBSource.updateStatus(
            id = fileStateId,
            status = FileStateDto.Status.UPLOADING_CANCELED
        )
        messagesSaver.deleteMessage(internalMessageId = messageId.value)
    }

    override suspend fun resendMedia(mediaId: InternalMediaId) {
        // The DAO's id is converted to Long before the shared resend path runs.
        val messageId = mediaDao.getMessageIdByInternalMediaId(mediaId.value).toLong()
        resendMessage(InternalMessageId(messageId))
    }

    override suspend fun resendFile(fileId: InternalFileId) {
        val messageId = fileDao.getMessageIdByInternalFileId(fileId.value).toLong()
        resendMessage(InternalMessageId(messageId))
    }

    // resendMessage resets only file and media states, so the voice state is reset here first, and
    // only from UPLOADING_FAILED.
    override suspend fun resendVoice(messageId: InternalMessageId) {
        val voiceStateId = voiceDao.getVoiceByInternalMessageId(messageId.value)?.fileStateId
        if (voiceStateId != null &&
            fileStateDBSource.getFileStateOnce(voiceStateId)?.status == FileStateDto.Status.UPLOADING_FAILED
        ) {
            fileStateDBSource.updateStatus(voiceStateId, FileStateDto.Status.NOT_UPLOADED)
        }
        resendMessage(messageId)
    }

    // The `!!` throws if the message is gone, and first throws NoSuchElementException if no button
    // has the requested position.
    override suspend fun getBotButton(id: BotButtonId): BotButton {
        val buttons = messagesDBSource
            .getMessageWithAttachmentsOnce(id.internalMessageId.value)!!
            .botButtons

        return buttons.first { it.positionInMessage == id.positionInMessage }.toEntity()
    }

    // The Duration from the extractor is stored in whole milliseconds, truncating any smaller
    // remainder.
    override suspend fun getNewVoice(voice: LocalRID): NewVoice {
        val voiceMetadata = fileMetadataExtractor.extractVoiceMetadata(voice)
        return NewVoice(
            sizeInBytes = voiceMetadata.sizeInBytes,
            mimeType = voiceMetadata.mimeType,
            localRID = voice,
            durationInMilliseconds = voiceMetadata.duration.inWholeMilliseconds,
            waveform = voiceMetadata.waveform
        )
    }

    // Passes the raw chat state value to the DAO and returns its result unchanged, null included.
    override suspend fun getMaxSavedMessagePosition(chatStateId: ChatStateId): Long? {
        return messageDao.getMaxPosition(chatStateId.value)
    }
}
