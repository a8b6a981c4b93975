/*
 * Saves a batch of messages loaded from the network, together with their attachments, and then
 * notifies the unread-messages manager and messagesDBSource. Each loaded message becomes a db
 * message and the whole list is saved in one call. Each saved row is then matched back to its
 * loaded message by global id, so that the row's internal id can key the media, files, contacts,
 * polls, voice, bot buttons, links and reactions inserted next. The link update outcome goes back
 * through the caller's Ref, and the saved rows with attachments are split into updated and not
 * updated before messagesDBSource receives them.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto
import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.data.messages.mapper.mapMedia
import com.selvevik.data.messages.mapper.network.mapFile
import com.selvevik.data.messages.mapper.network.mapLink
import com.selvevik.data.messages.mapper.network.mapReaction
import com.selvevik.data.messages.mapper.network.mapVoice
import com.selvevik.data.messages.mapper.network.toContactDto
import com.selvevik.data.messages.mapper.network.toDbBotButtons
import com.selvevik.data.messages.mapper.network.toDbMessage
import com.selvevik.data.messages.mapper.network.toDbPoll
import com.selvevik.network.api.models.ResourceRef
import kotlin.jvm.internal.Ref

/**
 * linksUpdatedResult works as an out-parameter: its element is overwritten with the link update
 * outcome. The function returns the saveMessages result unchanged.
 */
internal suspend fun MessagesSaverImpl.saveApiMessagesResult(
    messages: List<SavingLoadedMessageDto>,
    linksUpdatedResult: Ref.ObjectRef<LinkDao.UpdateLinksResult>,
    fileStateIdsByResourceRef: Map<ResourceRef, Long>
): MessageDao.SavedMessagesResult {
    val dbMessages =  messages.map { loadedMessage ->
        val comments = loadedMessage.loadedMessage.apiMessage.comments
        // A comments state id is fetched or created only for messages that carry comments;
        // messages without comments pass a null id to toDbMessage.
        val commentsStateId = comments?.let { chatStateDao.getOrCreateCommentsStateId(it.virtualGroupId, null) }
        loadedMessage.toDbMessage(
            exceptionHandler,
            commentsStateId,
            syncedTimeProvider
        )
    }

    val result = messageDao.saveMessages(dbMessages)

    // Rows that saveMessages marks as skipped have their chat state id and position recorded, and
    // the dao is called only when there is at least one such row.
    result.messages
        .filter { it.skipped }
        .map { SkippedMessagePositionDto(it.chatStateId, it.position) }
        .takeIf { it.isNotEmpty() }
        ?.let { skippedMessagePositionDao.save(it) }

    // Every saved row must have a global id, otherwise the !! throws; if two rows share a global
    // id, the later one wins.
    val globalIdToDbMessage = result.messages.associateBy { it.globalId!! }
    val loadedMessagesWithDbMessage = messages.map { loadedMessage ->
        val apiMessage = loadedMessage.loadedMessage.apiMessage
        // getValue throws if a loaded message has no saved row with the same group id and message
        // id, so saveMessages must return a row for every input.
        loadedMessage to globalIdToDbMessage.getValue(
            GlobalMessageIdDto(
                chatId = apiMessage.groupId,
                messageInChatId = apiMessage.id
            )
        )
    }

    // The rows returned by the insert are kept, not the mapped input, and are used to build the
    // attachments below.
    val media = mediaDao.insertMediaBaseOnInternalMessageId(
        loadedMessagesWithDbMessage.flatMap { loadedMessageToDbMessage ->
            mapMedia(
                networkMessage = loadedMessageToDbMessage.first.loadedMessage.apiMessage,
                internalMessageId = loadedMessageToDbMessage.second.internalId,
                chatStateId = loadedMessageToDbMessage.first.chatStateId,
                fileStateIdsByResourceRef = fileStateIdsByResourceRef
            )
        }
    )

    val files = fileDao.insertFilesBaseOnInternalMessageId(
        loadedMessagesWithDbMessage.flatMap { loadedMessageToDbMessage ->
            mapFile(
                networkMessage = loadedMessageToDbMessage.first.loadedMessage.apiMessage,
                internalMessageId = loadedMessageToDbMessage.second.internalId,
                chatStateId = loadedMessageToDbMessage.first.chatStateId,
                fileStateIdsByResourceRef = fileStateIdsByResourceRef
            )
        }
    )

    val contact = loadedMessagesWithDbMessage.mapNotNull { loadedMessageToDbMessage ->
        loadedMessageToDbMessage.first.loadedMessage.apiMessage.toContactDto(loadedMessageToDbMessage.second.internalId)
    }
    // Contacts are saved only when the list is non-empty, while polls, voice and buttons are saved
    // even when their lists are empty.
    if (contact.isNotEmpty()) {
        messageContactDao.save(contact)
    }

    val poll = loadedMessagesWithDbMessage.mapNotNull { loadedMessageToDbMessage ->
        loadedMessageToDbMessage.first.loadedMessage.apiMessage.toDbPoll(loadedMessageToDbMessage.second.internalId)
    }

    pollDao.save(poll)

    val voice = loadedMessagesWithDbMessage.mapNotNull { loadedMessageToDbMessage ->
        mapVoice(
            networkMessage = loadedMessageToDbMessage.first.loadedMessage.apiMessage,
            internalMessageId = loadedMessageToDbMessage.second.internalId,
            chatStateId = loadedMessageToDbMessage.first.chatStateId,
            fileStateIdsByResourceRef = fileStateIdsByResourceRef
        )
    }
    voiceDao.save(voice)

    val buttons = loadedMessagesWithDbMessage
        .flatMap { it.first.loadedMessage.apiMessage.toDbBotButtons(it.second.internalId) }
    botButtonDao.save(buttons)

    // Entries are keyed by internal id, so if two loaded messages resolve to the same saved row,
    // the later entry replaces the earlier one.
    val links = loadedMessagesWithDbMessage.associate {
        it.second.internalId to mapLink(it.first.loadedMessage.apiMessage, it.second.internalId)
    }
    linksUpdatedResult.element = linkDao.updateLinksByInternalMessageId(links)

    val reactions = loadedMessagesWithDbMessage.associate {
        it.second.internalId to mapReaction(it.first.loadedMessage.apiMessage, it.second.internalId)
    }
    reactionDao.updateOrInsertReaction(reactions)

    unreadMessagesManager.onMessagesSaved(globalIdToDbMessage.values.toList())

    val messageToMedia = media.groupBy { it.internalMessageId }
    val messageToFile = files.groupBy { it.internalMessageId }
    val messageToContact = contact.associateBy { it.internalMessageId }
    val messageToPoll = poll.associateBy { it.internalMessageId }
    val messageToVoice = voice.associateBy { it.internalMessageId }
    val messageToButtons = buttons.groupBy { it.internalMessageId }
    // Attachments are built for every saved row, skipped ones included. A kind with nothing for a
    // row gives an empty list or null, and buttons are ordered by positionInMessage.
    val messagesWithAttachments = result.messages.map {
        MessageWithAttachmentsDto(
            message = it,
            media = messageToMedia[it.internalId].orEmpty(),
            files = messageToFile[it.internalId].orEmpty(),
            links = links[it.internalId].orEmpty(),
            reactions = reactions[it.internalId].orEmpty(),
            contact = messageToContact[it.internalId],
            poll = messageToPoll[it.internalId],
            botButtons = messageToButtons[it.internalId].orEmpty().sortedBy { button -> button.positionInMessage },
            voice = messageToVoice[it.internalId]
        )
    }

    // Key true holds rows whose internal id is in internalIdsOfUpdatedMessages, and false holds
    // the rest; saved ids 5, 6, 7 with {6} updated give false [5, 7] and true [6].
    val messagesToUpdate = messagesWithAttachments.groupBy { dto ->
        dto.message.internalId in result.internalIdsOfUpdatedMessages
    }

    messagesDBSource.onMessagesSaved(
        messagesToUpdate[false].orEmpty(),
        messagesToUpdate[true].orEmpty(),
    )

    return result
}
