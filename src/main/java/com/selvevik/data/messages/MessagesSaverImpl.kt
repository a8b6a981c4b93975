/*
 * Saves chat messages into the environment's Room database, both those received from the server
 * and those composed locally. Server messages go through saveApiMessages in order: each is
 * decrypted if needed, then the users it references are synced, then referenced messages not yet
 * stored are fetched and saved first, then cross references are resolved per message, and finally
 * everything is written on the IO dispatcher. A local message stores its file states first and
 * then writes the message row inside one database transaction. The dependencies are internal, so
 * collaborators that are handed this instance, such as MessagesUnwrapper and
 * MessagesFromServerLoader, can reach them.
 */
package com.selvevik.data.messages

import androidx.room.withTransaction
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.BotButtonDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.ReactionDao
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao
import com.selvevik.data.db.environment.dao.attachments.PollDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.messages.dto.applySafe
import com.selvevik.data.messages.dto.safeRun
import com.selvevik.data.messages.dto.toLoadedMessage
import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.encryption.canDecryptMessage
import com.selvevik.data.messages.mapper.toDbMessage
import com.selvevik.data.messages.mapper.toFileState
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.Message
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

/**
 * Built by Toothpick through constructor injection, so every dependency must be bound in the
 * environment scope.
 */
@InjectConstructor
internal class MessagesSaverImpl(
    internal val environment: Environment,
    internal val db: EnvironmentDB,
    internal val messageDao: MessageDao,
    internal val mediaDao: MediaDao,
    internal val fileDao: FileDao,
    internal val voiceDao: VoiceDao,
    internal val linkDao: LinkDao,
    internal val reactionDao: ReactionDao,
    internal val chatStateDao: ChatStateDao,
    internal val messageControllerApi: MessageSpaceControllerApi,
    internal val unreadMessagesManager: UnreadMessagesManager,
    internal val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    internal val exceptionHandler: ExceptionHandler,
    internal val userPicker: UserPicker,
    internal val contactDao: ContactDao,
    internal val messageContactDao: MessageContactDao,
    internal val pollDao: PollDao,
    internal val botButtonDao: BotButtonDao,
    internal val messagesDBSource: MessagesDBSource,
    internal val jsonModelParser: JsonModelParser,
    internal val messageEncryptor: MessageEncryptor,
    internal val fileStateDBSource: FileStateDBSource,
    internal val skippedMessagePositionDao: SkippedMessagePositionDao,
    internal val syncedTimeProvider: SyncedTimeProvider,
) : MessagesSaver {

    override suspend fun saveMessages(messages: List<SavingApiMessageDto>): List<MessageDto> {
        // Each DTO already carries its own chatStateId and canBeOutdated flag, so one call may mix
        // messages from several chats.
        return saveApiMessages(messages)
    }

    override suspend fun saveMessages(
        messages: List<Message>,
        chatStateId: Long,
        canBeOutdated: Boolean,
    ): List<MessageDto> {
        // Every message in the list gets the same chatStateId and canBeOutdated value, so the list
        // is assumed to come from a single chat.
        return saveApiMessages(messages.map {
            SavingApiMessageDto(
                chatStateId = chatStateId,
                apiMessage = it,
                canBeOutdated = canBeOutdated,
            )
        })
    }

    private suspend fun saveApiMessages(rawMessages: List<SavingApiMessageDto>): List<MessageDto> {

        // Returning early on an empty list skips the user sync, the network lookups and the IO
        // switch.
        if (rawMessages.isEmpty()) {
            return emptyList()
        }

        // Unwrapping runs outside any runCatching, so a failed require for an encrypted message
        // aborts the whole batch before anything is saved.
        val messages = rawMessages.map { unwrap(it) }

        // The user sync is best effort, because any failure is swallowed by runCatching.
        // Collecting into a set removes duplicates, so three messages from the same sender produce
        // one id in a single sync call.
        runCatching {
            messages
                .asSequence()
                .flatMap { it.loadedMessage.apiMessage.extractReferencedUsers() }
                .toSet()
                .map(::UserId)
                .let { userPicker.sync(it) }
        }

        // This step is also best effort: if the fetch fails, saving still continues without the
        // referenced messages.
        runCatching { loadReferencedMessagesIfAbsent(messages) }

        // This step runs after the missing references have been fetched, so any message that was
        // found in the database or saved can already be resolved.
        val replacedWithCrossRefsMessages = loadMessageCrossReferences(messages)

        return internalSaveApiMessages(replacedWithCrossRefsMessages)
    }

    /**
     * Messages are grouped by chatStateId. The groupId and canBeOutdated values of each group are
     * taken from its first message and then applied to every fetched reference in that group.
     */
    private suspend fun loadReferencedMessagesIfAbsent(messages: List<SavingLoadedMessageDto>) {
        messages
            .groupBy(keySelector = { it.chatStateId })
            .map { (chatId, messages) ->

                val groupId = messages.first().loadedMessage.apiMessage.groupId
                val canBeOutdated = messages.first().canBeOutdated
                val savingGlobalMessageIds = messages.map { it.loadedMessage.apiMessage.id }.toSet()
                // Ids that are part of the current batch are removed, because those messages will
                // be saved anyway. For example, if a batch holds ids 5 and 6 and references 5 and
                // 9, only 9 remains.
                val referencedMessageIds = buildSet {
                    addAll(messages.flatMap { it.loadedMessage.apiMessage.extractReferencedMessages() })
                    removeAll(savingGlobalMessageIds)
                }

                val notSavingYetMessageIds = buildList {
                    for (referencedMessageId in referencedMessageIds) {
                        val id = GlobalMessageIdDto(
                            chatId = groupId,
                            messageInChatId = referencedMessageId
                        )
                        // The check uses the (groupId, id) pair, because message ids are only
                        // unique within a chat.
                        if (id !in messagesDBSource) {
                            add(referencedMessageId)
                        }
                    }
                }

                if (notSavingYetMessageIds.isEmpty()) {
                    // This skips only the current group; the other groups are still processed.
                    return@map
                }

                val notSavingYetReferencedMessages = withContext(Dispatchers.IO) {
                    // The server fetch runs on the IO dispatcher. Its results are wrapped with the
                    // group's chatStateId so they are stored in the same chat.
                    MessagesFromServerLoader(this@MessagesSaverImpl, notSavingYetMessageIds, groupId)()
                }
                    .map { message ->
                        SavingApiMessageDto(
                            chatStateId = chatId,
                            apiMessage = message,
                            canBeOutdated = canBeOutdated,
                        )
                    }
                // Fetched messages go back through the full save pipeline, so their own references
                // are resolved recursively. They are stored before the current batch is written.
                saveMessages(notSavingYetReferencedMessages)
            }
    }

    /**
     * An unencrypted message is passed through with the flag set to false. An encrypted one must
     * belong to a chat with a known key, and is then decrypted inside applySafe with the exception
     * handler.
     */
    private suspend fun unwrap(savingApiMessage: SavingApiMessageDto): SavingLoadedMessageDto {
        return when (val encrypted = savingApiMessage.apiMessage.encrypted) {
            null -> savingApiMessage.toLoadedMessage(false)

            else -> {
                // first() takes the current value of the key flow and suspends until one is
                // emitted. If the message's groupId has no key, require throws
                // IllegalArgumentException.
                require(
                    value = messageEncryptor.getChatsIdsWithKeys()
                        .first()
                        .canDecryptMessage(chatId = savingApiMessage.apiMessage.groupId)
                )
                savingApiMessage.applySafe(exceptionHandler) {
                    MessagesUnwrapper(this@MessagesSaverImpl, encrypted).unwrap(this)
                }
            }
        }
    }

    /**
     * This is the entry point for a message composed on this device rather than received from the
     * server.
     */
    override suspend fun saveMessage(chatStateId: ChatStateId, message: NewMessage) {
        internalSaveMessages(
            chatStateId = chatStateId,
            message = message,
        )
    }

    private suspend fun internalSaveApiMessages(
        messages: List<SavingLoadedMessageDto>
    ) = withContext(Dispatchers.IO) {
        // The shared save routine is given this instance and runs on the IO dispatcher.
        internalSaveApiMessages(this@MessagesSaverImpl, messages)
    }

    private suspend fun internalSaveMessages(
        chatStateId: ChatStateId,
        message: NewMessage,
    ) {
        // The reply target is translated through messagesDBSource.getGlobalId. It stays null when
        // the message is not a reply.
        val repliedMessageLocalId = message.repliedMessageId
            ?.let { messagesDBSource.getGlobalId(it.value) }

        val messageDto = message
            .toDbMessage(
                chatStateId = chatStateId,
                repliedMessageGlobalId = repliedMessageLocalId,
            )

        // A shared contact must already exist in this account's contact table; otherwise
        // requireNotNull throws before any file state is saved.
        val sharedContactUserId = message.contact?.let { sharedContact ->
            requireNotNull(
                contactDao.getContactOnce(
                    accountId = environment.accountId.value,
                    contactId = sharedContact.value,
                )
            )
        }

        // File states are saved before and outside the transaction, so they stay in the database
        // even if the transaction below fails.
        val regularFileId = message.file
            ?.let { fileStateDBSource.saveFileState(it.toFileState()) }
            ?.id

        val voiceFileId = message.voice
            ?.let { fileStateDBSource.saveFileState(it.toFileState()) }
            ?.id

        // Media file states are keyed by their position in the message. If two items share a
        // position, associate keeps the last one.
        val mediaFileIds = message.media
            .associate { media ->
                val positionInMessage = media.positionInMessage
                val fileStateId = fileStateDBSource.saveFileState(media.toFileState()).id
                positionInMessage to fileStateId
            }

        // The message row and its attachment links are written in one transaction, so a reader
        // never sees the message half saved.
        val saveResult = db.withTransaction {
            internalSaveMessagesResult(
                dbMessage = messageDto,
                message = message,
                chatStateId = chatStateId,
                fileStateIdForNewVoice = voiceFileId,
                contact = sharedContactUserId,
                fileStateIdByNewMediaPosition = mediaFileIds,
                fileStateIdForNewFile = regularFileId,
            )
        }

        // Listeners are notified only when the save actually changed the message content.
        if (saveResult.messageContentUpdated) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
    }

    private suspend fun loadMessageCrossReferences(
        messages: List<SavingLoadedMessageDto>
    ): List<SavingLoadedMessageDto> {
        // The ids of the whole batch are passed along, so a reference to a message in the same
        // batch is not treated as missing.
        val savingGlobalMessageIds = messages
            .asSequence()
            .map { it.loadedMessage.apiMessage.id }
            .toSet()

        // One element is added per input message, so the result keeps the input's order and size.
        // Each message is processed inside safeRun with the exception handler.
        return buildList {
            for (message in messages) {

                val apiMessage = message.loadedMessage.apiMessage
                val groupId = apiMessage.groupId
                val chatStateId = message.chatStateId

                add(
                    element = message.safeRun(exceptionHandler) {
                        loadMessageCrossReferences(
                            message = apiMessage,
                            globalMessageIds = savingGlobalMessageIds,
                            chatId = groupId,
                            chatStateId = chatStateId,
                            loadedMessage = message,
                        )
                    },
                )
            }
        }
    }

    /**
     * Each user id is synced with its own call, one after another and without removing duplicates.
     * The sender is always synced, while forward, mention, system and shared contact users are
     * synced only when present.
     */
    suspend fun loadAttachedUsersForMessage(message: Message) {

        loadIfAbsentUser(userId = message.senderId)

        message.forward?.userId?.let { userId ->
            loadIfAbsentUser(userId = userId)
        }

        message.entities?.forEach { entity ->
            entity.mention?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
        }

        // Each kind of system event stores its actor in a different field, so every nullable
        // branch is checked separately.
        message.system?.apply {
            groupCall?.callInitiatorId?.let { callInitiatorId ->
                loadIfAbsentUser(userId = callInitiatorId)
            }
            groupCallStart?.callInitiatorId?.let { callInitiatorId ->
                loadIfAbsentUser(userId = callInitiatorId)
            }
            groupCreate?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            groupRename?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            messageSystemClearAllHistory?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            messagePin?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            messageSystemDeleted?.deletedBy?.let { deletedBy ->
                loadIfAbsentUser(userId = deletedBy)
            }
            messageUnpin?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            participantJoin?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            participantLeave?.userId?.let { userId ->
                loadIfAbsentUser(userId = userId)
            }
            // Add and remove events can carry both an acting user and a list of affected users,
            // and all of them are synced.
            participantAdd?.let {
                it.userId?.let { userId ->
                    loadIfAbsentUser(userId = userId)
                }
                it.addedUsers?.forEach { userId ->
                    loadIfAbsentUser(userId = userId)
                }
            }
            participantRemove?.let {
                it.userId?.let { userId ->
                    loadIfAbsentUser(userId = userId)
                }
                it.removedUsers?.forEach { userId ->
                    loadIfAbsentUser(userId = userId)
                }
            }
            screenshot?.let { screenshot ->
                loadIfAbsentUser(userId = screenshot.createdBy)
            }
            userWorkspaceGroupRemove?.let { userWorkspaceGroupRemove ->
                loadIfAbsentUser(userId = userWorkspaceGroupRemove.userId)
            }
        }

        // The user behind a shared contact card is synced too, so the card can show that user.
        message.media?.shareContact?.userId?.let { userId ->
            loadIfAbsentUser(userId = userId)
        }
    }

    private suspend fun loadIfAbsentUser(userId: Long) {
        // Wraps the raw id in UserId and syncs that single user through userPicker.
        userPicker.sync(UserId(userId))
    }

    /**
     * The message is fetched only when it is neither in the current batch nor already stored under
     * its (chatId, id) pair.
     */
    suspend fun loadIfAbsentMessage(
        savingGlobalMessageIds: Set<Long>,
        chatId: Long,
        globalMessageId: Long,
        chatStateId: Long,
        canBeOutdated: Boolean,
    ) {
        if (globalMessageId in savingGlobalMessageIds) {
            return
        }

        val alreadyExist =
            GlobalMessageIdDto(chatId = chatId, messageInChatId = globalMessageId) in messagesDBSource

        if (alreadyExist) {
            return
        }

        // The server lookup runs on the IO dispatcher. A null result ends the call without saving
        // anything.
        val messageDto = withContext(Dispatchers.IO) {
            loadRawMessage(globalMessageId = globalMessageId, chatId = chatId)
        }
            ?.let { message ->
                SavingApiMessageDto(
                    chatStateId = chatStateId,
                    apiMessage = message,
                    canBeOutdated = canBeOutdated,
                )
            }
            ?: return

        // The fetched message is handed to saveMessage under the caller's chatStateId and
        // canBeOutdated flag.
        saveMessage(messageDto)
    }

    override suspend fun deleteMessages(internalMessageIds: List<Long>) {
        // The rows are marked inside one transaction. The result can contain nulls, which are
        // dropped before messagesDBSource is notified.
        val deletedMessages = db.withTransaction {
            markMessagesDeleted(internalMessageIds, this@MessagesSaverImpl)
        }
        messagesDBSource.onMessagesUpdated(deletedMessages.filterNotNull())
        // The update event is emitted even when none of the given ids matched a message.
        messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
    }
}
