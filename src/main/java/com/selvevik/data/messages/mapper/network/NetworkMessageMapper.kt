/*
 * Converts messages received from the network API into database rows, and converts stored text
 * formatting back into API entities. A SavingLoadedMessageDto goes through toDbMessage, which runs
 * LoadedMessageDto.toDbMessage inside the exception handler. If that throws, the same message is
 * converted again with loadingError set, which yields a placeholder row without content. The
 * message type comes from getType, which checks which optional payload fields are present; system
 * events are mapped field by field, and each formatting entity becomes an inclusive start/end
 * range. Missing user ids and unknown enum strings throw, and toDbMessage catches these either for
 * the whole message or for a single formatting entity.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.common.Duration
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.common.ktx.seconds
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageForwardDto
import com.selvevik.data.db.environment.dto.message.RawMessageDto
import com.selvevik.data.db.environment.dto.message.system.CallType
import com.selvevik.data.db.environment.dto.message.system.EndCallStatus
import com.selvevik.data.db.environment.dto.message.system.MessageSystemAddDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallStartDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemClearAllHistoryDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCreateDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDeletedDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDisableAutoDeleteDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemEnableAutoDeleteDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemJoinDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemLeaveDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemMultiPinDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemPinDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemRemoveDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemRenameDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemScreenshotDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemSecretP2PCreatedDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemUnpinDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemWorkspaceMemberRemovedDto
import com.selvevik.data.messages.dto.LoadedMessageDto
import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageEntityBold
import com.selvevik.network.api.models.MessageEntityBotCommand
import com.selvevik.network.api.models.MessageEntityCode
import com.selvevik.network.api.models.MessageEntityEmail
import com.selvevik.network.api.models.MessageEntityGroupMention
import com.selvevik.network.api.models.MessageEntityGroupMention.GroupType
import com.selvevik.network.api.models.MessageEntityHashtag
import com.selvevik.network.api.models.MessageEntityItalic
import com.selvevik.network.api.models.MessageEntityMention
import com.selvevik.network.api.models.MessageEntityMonospace
import com.selvevik.network.api.models.MessageEntityPhone
import com.selvevik.network.api.models.MessageEntityStrike
import com.selvevik.network.api.models.MessageEntityTextFormattedUrl
import com.selvevik.network.api.models.MessageEntityTextUrl
import com.selvevik.network.api.models.MessageEntityUnderline
import com.selvevik.network.api.models.MessageEntityUrl
import com.selvevik.network.api.models.MessageForward
import com.selvevik.network.api.models.MessageMedia
import com.selvevik.network.api.models.MessageMetadata
import com.selvevik.network.api.models.MessageSystem
import com.selvevik.network.api.models.MessageSystemCall

/**
 * Converts the loaded message in two attempts. The first attempt converts it normally. If anything
 * in it throws (an unknown sender type, a null user id in a system event or forward, a missing
 * deletedOn), onErrorBlocking builds the row again from the same data with loadingError = true.
 * That second attempt takes the placeholder branch, which skips the content mappers that threw.
 */
internal fun SavingLoadedMessageDto.toDbMessage(exceptionHandler: ExceptionHandler, commentsChatStateId: Long?, syncedTimeProvider: SyncedTimeProvider): MessageDto =
        exceptionHandler.runSafeBlocking {
            // chatStateId is passed as internalCounterId and ends up in chatStateId.
            loadedMessage.toDbMessage(chatStateId, canBeOutdated, exceptionHandler, commentsChatStateId, syncedTimeProvider)
        }
                .onErrorBlocking {
                    // copy changes only the loadingError flag, so the retry uses the same
                    // apiMessage, chatStateId and canBeOutdated, and only the choice of branch in
                    // the inner mapper differs.
                    loadedMessage
                            .copy(loadingError = true)
                            .toDbMessage(chatStateId, canBeOutdated, exceptionHandler, commentsChatStateId, syncedTimeProvider)
                }

/**
 * Builds a MessageDto in one of two shapes, chosen by loadingError. Both shapes share identity,
 * type and auto-deletion data, which are computed first. internalCounterId is stored as
 * chatStateId. commentsChatStateId is used only in the full branch; the placeholder branch always
 * stores null comment links and zero comments.
 */
internal fun LoadedMessageDto.toDbMessage(internalCounterId: Long,
                                 canBeOutdated: Boolean,
                                 exceptionHandler: ExceptionHandler,
                                 commentsChatStateId: Long?,
                                 syncedTimeProvider: SyncedTimeProvider): MessageDto {
    // The API gives the lifetime in seconds and seconds() turns it into a Duration. The result is
    // null when autoDeletion or its lifetime is absent.
    val autoDeletionLifetime: Duration? = apiMessage.autoDeletion?.lifetime?.let { seconds(it) }
    val autoDeletionInitTime: Long? = apiMessage.autoDeletion?.initTime
    // A message counts as expired only when both lifetime and init time are present. The init time
    // is treated as milliseconds. Example: initTime 1_000_000 with a 60 s lifetime gives a limit
    // of 1_060_000. A current time of 1_060_001 is expired, while exactly 1_060_000 is not,
    // because the comparison is strict.
    val autoDeletionExpired: Boolean = if (autoDeletionLifetime == null || autoDeletionInitTime == null)
        false
    else {
        // The current time comes from the SyncedTimeProvider rather than from the device clock
        // directly.
        val systemTime = syncedTimeProvider.currentTimeInMillis
        systemTime > autoDeletionInitTime + autoDeletionLifetime.countMilliseconds()
    }
    // The placeholder row keeps identity, sender, date, type, edit time and auto-deletion data.
    // Content fields are null and loadingError is true. Sender type is compared to "GROUP" here
    // rather than matched strictly, so an unknown value gives false instead of throwing again.
    return if (loadingError) {
        // internalId falls back to 0 when the server sent no clientRandomId. skipped is set from
        // the expiry check above, so an expired placeholder is also marked skipped.
        MessageDto(
                globalId = GlobalMessageIdDto(apiMessage.groupId, apiMessage.id),
                chatStateId = internalCounterId,
                senderId = apiMessage.senderId,
                date = apiMessage.date,
                position = apiMessage.position,
                status = MessageDto.Status.SYNC,
                type = apiMessage.getType(),
                replyMsgId = null,
                editDate = apiMessage.editDate,
                deleted = false,
                statusDelete = MessageDto.StatusDelete.NOT_DELETED,
                message = null,
                formatting = null,
                forward = null,
                system = null,
                loadingError = loadingError,
                internalId = apiMessage.clientRandomId ?: 0,
                canBeOutdated = canBeOutdated,
                commentsChatId = null,
                commentsChatStateId = null,
                commentsHasDraft = false,
                numberOfComments = 0,
                senderChatItself = apiMessage.senderType == "GROUP",
                isFirstMessageInChat = apiMessage.position == 1L,
                skipped = autoDeletionExpired,
                lifetime = autoDeletionLifetime,
                autoDeleteInitTimeInMillis = autoDeletionInitTime,
                selectedBotButton = null
        )
    } else {
        // In the full row, each formatting entity is converted inside its own runSafeBlocking and
        // turned into null on error, then dropped by mapNotNull. Example: three entities where one
        // has no known field give two formatting entries, and the message itself still succeeds.
        // forward and system are not wrapped this way, so a failure there aborts the whole
        // conversion. The unknown sender type branch below aborts it too. With no comments object,
        // commentsChatId is null and numberOfComments is 0.
        MessageDto(
                globalId = GlobalMessageIdDto(apiMessage.groupId, apiMessage.id),
                chatStateId = internalCounterId,
                senderId = apiMessage.senderId,
                date = apiMessage.date,
                position = apiMessage.position,
                status = MessageDto.Status.SYNC,
                type = apiMessage.getType(),
                replyMsgId = apiMessage.replyMsgId,
                editDate = apiMessage.editDate,
                deleted = apiMessage.deleted,
                statusDelete = if (apiMessage.deleted) MessageDto.StatusDelete.DELETED_SYNC else MessageDto.StatusDelete.NOT_DELETED,
                message = apiMessage.message,
                formatting = apiMessage.entities?.mapNotNull { exceptionHandler.runSafeBlocking { it.toDb() }.onErrorNull() },
                forward = apiMessage.forward?.toDb(),
                system = apiMessage.system?.toDb(),
                loadingError = loadingError,
                internalId = apiMessage.clientRandomId ?: 0,
                canBeOutdated = canBeOutdated,
                commentsChatId = apiMessage.comments?.virtualGroupId,
                commentsChatStateId = commentsChatStateId,
                commentsHasDraft = false,
                numberOfComments = apiMessage.comments?.amount ?: 0,
                senderChatItself = when (apiMessage.senderType) {
                    "DEFAULT" -> false
                    "GROUP" -> true
                    else -> error("Unsupported sender type ${apiMessage.senderType}")
                },
                isFirstMessageInChat = apiMessage.position == 1L,
                skipped = autoDeletionExpired,
                lifetime = autoDeletionLifetime,
                autoDeleteInitTimeInMillis = autoDeletionInitTime,
                selectedBotButton = null
        )
    }
}

/**
 * Builds a lighter row with no formatting, comments, auto-deletion or local flags. Nothing here is
 * wrapped in the exception handler, so a null user id inside forward or system throws
 * IllegalArgumentException to the caller.
 */
fun Message.toRawMessageDb(): RawMessageDto =
        RawMessageDto(
                globalId = GlobalMessageIdDto(groupId, id),
                senderId = senderId,
                date = date,
                position = position,
                status = MessageDto.Status.SYNC,
                type = getType(),
                replyMsgId = replyMsgId,
                editDate = editDate,
                deleted = deleted,
                message = message,
                forward = forward?.toDb(),
                system = system?.toDb()
        )

/**
 * The branch order sets precedence, because a message may carry several payloads. Polls come
 * first, and a forwarded poll is UNSUPPORTED_KNOWN. Next come multimedia, single media, system,
 * the selected bot button metadata, and finally plain text. A message with both media and text is
 * therefore typed by its media.
 */
private fun Message.getType(): MessageDto.Type {
    // Copying the properties into locals lets the media null check smart-cast, so media.getType()
    // can be called without !!.
    val media = media
    val multimedia = multimedia
    return when {
        pollId != null && forward != null -> MessageDto.Type.UNSUPPORTED_KNOWN
        pollId != null -> MessageDto.Type.POLL
        // An empty multimedia list counts the same as null and falls through to the single-media
        // check.
        !multimedia.isNullOrEmpty() -> when {
            // Example: two images give IMAGES. Two images plus one video fail both all checks and
            // give MULTIMEDIA.
            multimedia!!.all { it.image != null } -> MessageDto.Type.IMAGES
            multimedia.all { it.video != null } -> MessageDto.Type.VIDEOS
            else -> MessageDto.Type.MULTIMEDIA
        }
        media != null -> media.getType()
        system != null -> MessageDto.Type.SYSTEM
        // The metadata type is a raw string compared to the enum's value. Missing metadata gives
        // null, which never matches.
        metadata?.type == MessageMetadata.Type.SELECTED_BUTTON.value -> MessageDto.Type.SELECT_BOT_BUTTON
        message != null -> MessageDto.Type.TEXT
        else -> MessageDto.Type.UNSUPPORTED
    }
}

/**
 * The first non-null field wins, in the order image, video, file, voice, shareContact. A media
 * object with none of these is UNSUPPORTED.
 */
private fun MessageMedia.getType(): MessageDto.Type {
    return when {
        image != null -> MessageDto.Type.IMAGE
        video != null -> MessageDto.Type.VIDEO
        file != null -> MessageDto.Type.FILE
        voice != null -> MessageDto.Type.VOICE
        shareContact != null -> MessageDto.Type.CONTACT
        else -> MessageDto.Type.UNSUPPORTED
    }
}

/**
 * The forward must carry a userId. A null one makes requireValidUserId throw.
 */
private fun MessageForward.toDb(): MessageForwardDto {
    return MessageForwardDto(
            date = date,
            groupId = groupId,
            groupMsgId = groupMsgId,
            groupName = groupName,
            userId = userId.requireValidUserId()
    )
}

/**
 * Each system sub-object is mapped on its own, and absent ones stay null in the DTO. Every user id
 * that is read must be non-null, or the whole mapping throws.
 */
private fun MessageSystem.toDb(): MessageSystemDto {
    return MessageSystemDto(
            groupCall = groupCall?.run {
                MessageSystemCallDto(
                        callInitiatorId = callInitiatorId.requireValidUserId(),
                        duration = duration ?: 0,
                        endCallReason = endCallReason,
                        endCallStatus = endCallReason.mapEndCallStatus(),
                        callType = provider.mapProvider()
                )
            },
            groupCallStart = groupCallStart?.run {
                MessageSystemCallStartDto(
                        callInitiatorId = callInitiatorId.requireValidUserId(),
                        callType = provider.mapProvider()
                )
            },
            groupCreate = groupCreate?.run {
                MessageSystemCreateDto(name, userId.requireValidUserId())
            },
            groupRename = groupRename?.run {
                MessageSystemRenameDto(name, userId.requireValidUserId())
            },
            groupClearAllHistory = messageSystemClearAllHistory?.run {
                // deletedOn is required here and in the deleted-message event. A null value throws
                // NullPointerException.
                MessageSystemClearAllHistoryDto(deletedOn!!, userId.requireValidUserId())
            },
            messagePin = messagePin?.run {
                MessageSystemPinDto(messageId, pinId, userId.requireValidUserId())
            },
            messageDeleted = messageSystemDeleted?.run {
                MessageSystemDeletedDto(deletedOn!!, messageText, deletedBy.requireValidUserId())
            },
            messageMultiPin = messageBulkPin?.run {
                // messageIds is converted with toList before it is stored.
                MessageSystemMultiPinDto(messageIds.toList(), userId.requireValidUserId())
            },
            messageSystemUnpin = messageUnpin?.run {
                MessageSystemUnpinDto(messageId, pinId, userId.requireValidUserId())
            },
            participantAdd = participantAdd?.run {
                // A null addedUsers list stays null. If a list is present, every id in it must be
                // non-null.
                MessageSystemAddDto(userId.requireValidUserId(), addedUsers?.map { it.requireValidUserId() })
            },
            participantJoin = participantJoin?.run {
                MessageSystemJoinDto(userId.requireValidUserId())
            },
            participantLeave = participantLeave?.run {
                MessageSystemLeaveDto(userId.requireValidUserId())
            },
            participantRemove = participantRemove?.run {
                MessageSystemRemoveDto(userId.requireValidUserId(), removedUsers?.map { it.requireValidUserId() })
            },
            secretP2PCreated = secretP2pCreate?.run {
                MessageSystemSecretP2PCreatedDto(createdBy.requireValidUserId(), peerId.requireValidUserId())
            },
            screenshot = screenshot?.run {
                MessageSystemScreenshotDto(createdBy.requireValidUserId(), device)
            },
            workspaceMemberRemoved = userWorkspaceGroupRemove?.run {
                MessageSystemWorkspaceMemberRemovedDto(userId.requireValidUserId())
            },
            enableAutoDelete = messageAutoDeletion?.takeIf { it.messageLifetime != null }?.run {
                MessageSystemEnableAutoDeleteDto(
                        initiatorId = userId.requireValidUserId(),
                        duration = seconds(messageLifetime!!)
                )
            },
            disableAutoDelete = messageAutoDeletion?.takeIf { it.messageLifetime == null }?.run {
                MessageSystemDisableAutoDeleteDto(userId.requireValidUserId())
            }
    )
}

/**
 * require throws IllegalArgumentException on null. Its contract smart-casts this to Long, so it
 * can be returned without !!.
 */
private fun Long?.requireValidUserId(): Long {
    require(this != null)
    return this
}

/**
 * Only the first non-null field is used, in the order listed, so an entity with several fields set
 * keeps only the earliest one. An entity with none of these fields throws. In the full-row path
 * that single entity is dropped and the message is kept.
 */
fun MessageEntity.toDb(): MessageFormattingDto {
    return when {
        bold != null -> bold!!.toDb()
        botCommand != null -> botCommand!!.toDb()
        code != null -> code!!.toDb()
        email != null -> email!!.toDb()
        hashtag != null -> hashtag!!.toDb()
        italic != null -> italic!!.toDb()
        monospace != null -> monospace!!.toDb()
        mention != null -> mention!!.toDb()
        phone != null -> phone!!.toDb()
        strike != null -> strike!!.toDb()
        textUrl != null -> textUrl!!.toDb()
        underline != null -> underline!!.toDb()
        url != null -> url!!.toDb()
        textFormattedUrl != null -> textFormattedUrl!!.toDb()
        groupMention != null -> groupMention!!.toDb()
        else -> error("Unknown formatting type from api!")
    }
}

/**
 * An unknown or missing reason maps to FINISHED, the same as an explicit FINISHED.
 */
private fun String?.mapEndCallStatus(): EndCallStatus {
    return when (this) {
        MessageSystemCall.EndCallReason.INITIATOR_CANCELLED.value -> EndCallStatus.INITIATOR_CANCELLED
        MessageSystemCall.EndCallReason.INITIATOR_CANCELLED_BY_TIMEOUT.value -> EndCallStatus.INITIATOR_CANCELLED_BY_TIMEOUT
        MessageSystemCall.EndCallReason.REJECTED.value -> EndCallStatus.REJECTED
        MessageSystemCall.EndCallReason.BUSY.value -> EndCallStatus.BUSY
        MessageSystemCall.EndCallReason.FINISHED.value -> EndCallStatus.FINISHED
        else -> EndCallStatus.FINISHED
    }
}

/**
 * Anything other than the video conference provider, including null or an unknown string, maps to
 * VOICE.
 */
private fun String?.mapProvider(): CallType {
    return when (this) {
        MessageSystemCall.Provider.VIDEO_CONFERENCE.value -> CallType.VIDEO
        MessageSystemCall.Provider.VOICE_RELAY.value -> CallType.VOICE
        else -> CallType.VOICE
    }
}

/**
 * The API's offset/length pair becomes an inclusive range. Example: offset 5 and length 3 give
 * start 5 and endInclusive 7. A length of 0 gives endInclusive 4, which is an empty range. The
 * other simple entity mappers below use the same arithmetic.
 */
private fun MessageEntityBold.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.BOLD
    )
}

private fun MessageEntityBotCommand.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.BOT_COMMAND
    )
}

/**
 * Besides the range, a group mention carries the chat and workspace ids and a chat type decoded
 * from the groupType string.
 */
private fun MessageEntityGroupMention.toDb(): MessageFormattingDto {
    val start = offset
    val endInclusive = offset + length - 1
    val type = MessageFormattingDto.Type.MENTION_CHAT
    val chatId = groupId
    val spaceId = workspaceId
    // groupType is matched against each GroupType value. A string that matches none leaves null,
    // which reaches the error branch and throws, so the entity is dropped by the caller.
    val chatType = when (GroupType.values().firstOrNull { it.value == groupType }) {
        GroupType.GROUP -> MessageFormattingDto.ChatType.GROUP
        GroupType.INFO_CHANNEL -> MessageFormattingDto.ChatType.CHANNEL
        GroupType.GENERAL -> MessageFormattingDto.ChatType.GENERAL
        else -> error("Unsupported chat mention type $groupType")
    }
    return MessageFormattingDto(
            start = start,
            endInclusive = endInclusive,
            type = type,
            chatId = chatId,
            spaceId = spaceId,
            chatType = chatType
    )
}

/**
 * The code block's language is copied as well, so the reverse mapping can restore it.
 */
private fun MessageEntityCode.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.CODE,
            language = language
    )
}

private fun MessageEntityEmail.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.EMAIL
    )
}

private fun MessageEntityHashtag.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.HASH_TAG
    )
}

private fun MessageEntityItalic.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.ITALIC
    )
}

private fun MessageEntityMonospace.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.MONOSPACE
    )
}

private fun MessageEntityPhone.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.PHONE
    )
}

private fun MessageEntityStrike.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.STRIKE
    )
}

/**
 * A missing disablePreview is stored as false.
 */
private fun MessageEntityTextUrl.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.TEXT_URL,
            url = url,
            disablePreview = disablePreview ?: false
    )
}

private fun MessageEntityUnderline.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.UNDERLINE
    )
}

private fun MessageEntityUrl.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.URL
    )
}

/**
 * A userId of -1 marks an everyone mention, which is stored with a null userId. Any other id is a
 * user mention.
 */
private fun MessageEntityMention.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = if (userId != -1L) MessageFormattingDto.Type.MENTION_USER else MessageFormattingDto.Type.MENTION_EVERYONE,
            userId = if (userId != -1L) userId else null
    )
}

/**
 * Stored as TEXT_LINK, which is separate from TEXT_URL and carries no preview flag.
 */
private fun MessageEntityTextFormattedUrl.toDb(): MessageFormattingDto {
    return MessageFormattingDto(
            start = offset,
            endInclusive = offset + length - 1,
            type = MessageFormattingDto.Type.TEXT_LINK,
            url = url
    )
}

/**
 * Reverses the entity mapping. The length is the number of elements in the inclusive range: start
 * 5 and endInclusive 7 give 3, and an endInclusive below start gives 0. The when is an expression
 * over every Type, so a new Type value needs a branch here before this compiles.
 */
fun MessageFormattingDto.toApi(): MessageEntity {
    val start = start
    val length = IntRange(start, endInclusive).count()
    return when (type) {
        MessageFormattingDto.Type.BOLD -> MessageEntity(
                bold = MessageEntityBold(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.UNDERLINE -> MessageEntity(
                underline = MessageEntityUnderline(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.STRIKE -> MessageEntity(
                strike = MessageEntityStrike(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.ITALIC -> MessageEntity(
                italic = MessageEntityItalic(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.MONOSPACE -> MessageEntity(
                monospace = MessageEntityMonospace(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.BOT_COMMAND -> MessageEntity(
                botCommand = MessageEntityBotCommand(
                        offset = start,
                        length = length
                )
        )
        // Chat mentions require spaceId, chatId and chatType. A row missing any of them throws
        // NullPointerException here. ChatType is mapped back to the same GroupType strings that
        // MessageEntityGroupMention.toDb accepts.
        MessageFormattingDto.Type.MENTION_CHAT -> MessageEntity(
                groupMention = MessageEntityGroupMention(
                        offset = start,
                        length = length,
                        workspaceId = spaceId!!,
                        groupId = chatId!!,
                        groupType = when (chatType!!) {
                            MessageFormattingDto.ChatType.GROUP -> GroupType.GROUP.value
                            MessageFormattingDto.ChatType.CHANNEL -> GroupType.INFO_CHANNEL.value
                            MessageFormattingDto.ChatType.GENERAL -> GroupType.GENERAL.value
                        }
                )
        )
        // A user mention must have a stored userId.
        MessageFormattingDto.Type.MENTION_USER -> MessageEntity(
                mention = MessageEntityMention(
                        offset = start,
                        length = length,
                        userId = userId!!
                )
        )
        // Writes -1 as the user id, the same value MessageEntityMention.toDb reads as an everyone
        // mention, so the type survives a round trip.
        MessageFormattingDto.Type.MENTION_EVERYONE -> MessageEntity(
                mention = MessageEntityMention(
                        offset = start,
                        length = length,
                        userId = -1
                )
        )
        // A code entity must have a stored language, or this throws.
        MessageFormattingDto.Type.CODE -> MessageEntity(
                code = MessageEntityCode(
                        offset = start,
                        length = length,
                        language = language!!
                )
        )
        MessageFormattingDto.Type.HASH_TAG -> MessageEntity(
                hashtag = MessageEntityHashtag(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.EMAIL -> MessageEntity(
                email = MessageEntityEmail(
                        offset = start,
                        length = length
                )
        )
        MessageFormattingDto.Type.PHONE -> MessageEntity(
                phone = MessageEntityPhone(
                        offset = start,
                        length = length
                )
        )
        // The preview flag is passed back as stored. A value that came from the API with no flag
        // was stored as false, so it returns as false, not null.
        MessageFormattingDto.Type.TEXT_URL -> MessageEntity(
                textUrl = MessageEntityTextUrl(
                        offset = start,
                        length = length,
                        url = url!!,
                        disablePreview = disablePreview
                )
        )
        MessageFormattingDto.Type.URL -> MessageEntity(
                url = MessageEntityUrl(
                        offset = start,
                        length = length
                )
        )
        // A text link must have a stored url, or this throws.
        MessageFormattingDto.Type.TEXT_LINK ->MessageEntity(
                textFormattedUrl = MessageEntityTextFormattedUrl(
                        offset = start,
                        length = length,
                        url = url!!
                )
        )
    }
}
