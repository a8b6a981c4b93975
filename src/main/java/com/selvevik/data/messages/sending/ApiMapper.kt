/*
 * Converts stored message and attachment records into network request models for sending or
 * editing messages. The attachment mappers at the bottom build the media parts from a FileStateDto
 * whose remoteRID must already be set, which means the upload has finished. The message mappers
 * above them then wrap those parts with the target, reply and formatting fields. Each send mapper
 * uses internalId as clientRandomId and requires a chat id or an opponent id. The edit mapper
 * instead requires the server-side globalId.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.db.environment.dto.message.BotButtonDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.messages.mapper.network.toApi
import com.selvevik.network.api.models.MessageMediaFile
import com.selvevik.network.api.models.MessageMediaImage
import com.selvevik.network.api.models.MessageMediaShareContact
import com.selvevik.network.api.models.MessageMediaVideo
import com.selvevik.network.api.models.MessageMediaVoice
import com.selvevik.network.api.models.MessageMultimedia
import com.selvevik.network.api.models.PollOptionRequest
import com.selvevik.network.api.models.PollRequest
import com.selvevik.network.api.models.PollSettingsRequest
import com.selvevik.network.api.models.SelectedButton
import com.selvevik.network.api.models.SendContactRequest
import com.selvevik.network.api.models.SendFileRequest
import com.selvevik.network.api.models.SendImageRequest
import com.selvevik.network.api.models.SendMultimediaRequest
import com.selvevik.network.api.models.SendPollMessageRequest
import com.selvevik.network.api.models.SendTextMessageRequest
import com.selvevik.network.api.models.SendVideoRequest
import com.selvevik.network.api.models.SendVoiceRequest
import com.selvevik.network.api.models.UpdateTextMessageRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef

fun MessageDto.toFileMessageRequest(file: MessageMediaFile, opponentId: Long?, chatId: Long?): SendFileRequest {
    // check throws IllegalStateException when both ids are null. Both ids are passed through
    // unchanged, so if both are set, both groupId and peerId are sent. Only onlyValidFormatting
    // entries are mapped to entities, and a null list stays null.
    check(chatId != null || opponentId != null)

    return SendFileRequest(
            file = file,
            clientRandomId = internalId,
            groupId = chatId,
            peerId = opponentId,
            message = message,
            entities = onlyValidFormatting?.map { it.toApi() },
            replyMsgId = replyMsgId
    )
}

fun MessageDto.toImageMessageRequest(image: MessageMediaImage, opponentId: Long?, chatId: Long?): SendImageRequest {
    check(chatId != null || opponentId != null)

    return SendImageRequest(
            image = image,
            clientRandomId = internalId,
            groupId = chatId,
            peerId = opponentId,
            message = message,
            entities = onlyValidFormatting?.map { it.toApi() },
            replyMsgId = replyMsgId
    )
}

fun MessageDto.toVideoRequest(video: MessageMediaVideo, opponentId: Long?, chatId: Long?): SendVideoRequest {
    check(chatId != null || opponentId != null)

    return SendVideoRequest(
            video = video,
            clientRandomId = internalId,
            groupId = chatId,
            peerId = opponentId,
            message = message,
            entities = onlyValidFormatting?.map { it.toApi() },
            replyMsgId = replyMsgId
    )
}

/**
 * The parameter order here is chatId before opponentId, which differs from the file, image and
 * video mappers, so positional callers must match it. Voice requests carry no message text or
 * entities.
 */
fun MessageDto.toVoiceRequest(voice: MessageMediaVoice, chatId: Long?, opponentId: Long?): SendVoiceRequest {
    check(chatId != null || opponentId != null)

    return SendVoiceRequest(
            voice = voice,
            groupId = chatId,
            replyMsgId = replyMsgId,
            clientRandomId = internalId,
            peerId = opponentId
    )
}

/**
 * message.orEmpty() sends empty text instead of null. peerId is cleared whenever chatId is set, so
 * a group send never also names a peer. For example, chatId=5 and opponentId=9 give groupId 5 and
 * peerId null.
 */
fun MessageDto.toTextMessageRequest(opponentId: Long?, chatId: Long?): SendTextMessageRequest {
    check(chatId != null || opponentId != null)

    return SendTextMessageRequest(
            message = message.orEmpty(),
            groupId = chatId,
            replyMsgId = replyMsgId,
            clientRandomId = internalId,
            peerId = if (chatId != null) null else opponentId,
            entities = onlyValidFormatting?.map { it.toApi() }
    )
}

/**
 * Builds the same request as toTextMessageRequest and adds the chosen bot button, identified by
 * its globalId and callbackData.
 */
fun MessageDto.toSelectBotButtonMessageRequest(
        opponentId: Long?, chatId: Long?, selectedBotButton: BotButtonDto): SendTextMessageRequest {
    check(chatId != null || opponentId != null)

    return SendTextMessageRequest(
        message = message.orEmpty(),
        groupId = chatId,
        replyMsgId = replyMsgId,
        clientRandomId = internalId,
        peerId = if (chatId != null) null else opponentId,
        entities = onlyValidFormatting?.map { it.toApi() },
        selectedButton = SelectedButton(
            id = selectedBotButton.globalId,
            callbackData = selectedBotButton.callbackData
        )
    )
}

fun MessageDto.toPollMessageRequest(poll: PollDto, opponentId: Long?, chatId: Long?): SendPollMessageRequest {
    check(chatId != null || opponentId != null)

    // toPollApi can throw if the poll auto-completes but has no lifetime. Peer handling follows
    // the text mapper: peerId is dropped when chatId is present.
    val request = poll.toPollApi()
    return SendPollMessageRequest(
            poll = request,
            groupId = chatId,
            replyMsgId = replyMsgId,
            clientRandomId = internalId,
            peerId = if (chatId != null) null else opponentId
    )
}

/**
 * The multimedia list is passed as given, so any ordering comes from each item's position field
 * set by toMultimediaApi.
 */
fun MessageDto.toMultiMediaMessageRequest(multiMedia: List<MessageMultimedia>, opponentId: Long?, chatId: Long?): SendMultimediaRequest {
    check(chatId != null || opponentId != null)

    return SendMultimediaRequest(
            clientRandomId = internalId,
            groupId = chatId,
            peerId = opponentId,
            multimedia = multiMedia,
            message = message,
            replyMsgId = replyMsgId,
            entities = onlyValidFormatting?.map { it.toApi() }
    )
}

fun MessageDto.toContactMessageRequest(contact: MessageContactDto, contactUser: UserDto?, opponentId: Long?, chatId: Long?): SendContactRequest {
    check(chatId != null || opponentId != null)
    // requireNotNull throws IllegalArgumentException. A contact linked to a user needs contactUser
    // loaded, and a free-form contact needs firstName.
    if (contact.userId != null) requireNotNull(contactUser) else requireNotNull(contact.firstName)

    // The user's name wins over the shared contact's name. trim removes the trailing space left
    // when lastName is null, so "A" with no last name becomes "A".
    val nameFromUser = contactUser?.run { "$firstName ${lastName ?: ""}".trim() }
    val nameFromSharedContact = "${contact.firstName} ${contact.lastName ?: ""}".trim()
    val name = nameFromUser ?: nameFromSharedContact

    val phoneFromUser = contactUser?.phone?.toString()
    val phoneFromSharedContact = contact.phone?.toString()
    // The phone comes from the user, then from the shared contact, and otherwise is empty. The
    // resulting "name phone" text goes into both request variants.
    val phone = phoneFromUser ?: phoneFromSharedContact ?: ""
    val fallbackText = "$name $phone"
    // A user-linked contact sends only userId. Otherwise the raw name and phone fields are sent.
    return if (contact.userId != null) {
        SendContactRequest(
                text = fallbackText,
                groupId = chatId,
                clientRandomId = internalId,
                peerId = opponentId,
                userId = contact.userId
        )
    } else {
        SendContactRequest(
                text = fallbackText,
                groupId = chatId,
                clientRandomId = internalId,
                peerId = opponentId,
                firstName = contact.firstName,
                lastName = contact.lastName,
                phoneNumber = contact.phone
        )
    }

}

/**
 * globalId must be non-null, meaning the server already knows the message, or !! throws
 * NullPointerException. Both its chat id and its in-chat message id identify the target.
 */
fun MessageDto.toMessageUpdateRequest(): UpdateTextMessageRequest {
    return UpdateTextMessageRequest(
            messageId = globalId!!.messageInChatId,
            groupId = globalId!!.chatId,
            message = message.orEmpty(),
            entities = onlyValidFormatting?.map { it.toApi() }
    )
}

/**
 * Polls are always sent as anonymous. Options become an empty list when statistics.options is
 * null. A countdown is sent only when availableAutoComplete is true, and then lifetime must be
 * non-null.
 */
fun PollDto.toPollApi(): PollRequest {
    return PollRequest(
            title = question,
            options = statistics.options?.map { PollOptionRequest(title = it.text) }.orEmpty(),
            settings = PollSettingsRequest(
                    multiChoice = availableMultiChoice,
                    anonymous = true
            ),
            countDownMillis = if (availableAutoComplete) lifetime!!.countMilliseconds() else null
    )
}

/**
 * Both fileState.name and fileState.remoteRID must be set, or !! throws.
 */
fun VoiceDto.toVoiceApi(fileState: FileStateDto): MessageMediaVoice {
    return MessageMediaVoice(
            fileName = fileState.name!!,
            duration = durationInMilliseconds,
            resourceRef = fileState.remoteRID!!.toApiResourceRef(),
            voiceWaveForm = waveform,
            mimeType = mimeType,
            length = sizeInBytes
    )
}

fun FileDto.toApi(fileState: FileStateDto): MessageMediaFile {
    val mimeType = mimeType.takeIf { it.isNotBlank() } ?: "*/*"

    return MessageMediaFile(
            fileName = name,
            length = sizeInBytes,
            resourceRef = fileState.remoteRID!!.toApiResourceRef(),
            mimeType = mimeType
     )
}

/**
 * Requires fileState.remoteRID to be set; width, height and size come from the media record.
 */
fun MediaDto.toImageApi(fileState: FileStateDto): MessageMediaImage = MessageMediaImage(
        fileName = name,
        width = width,
        height = height,
        length = sizeInBytes,
        resourceRef = fileState.remoteRID!!.toApiResourceRef(),
        mimeType = mimeType
)

/**
 * The thumbnail is optional. When a thumbnail state is given, its remoteRID must also be set.
 * Duration is taken in seconds.
 */
fun MediaDto.toVideoApi(fileState: FileStateDto, thumbnailFileState: FileStateDto?): MessageMediaVideo = MessageMediaVideo(
        fileName = name,
        width = width,
        height = height,
        length = sizeInBytes,
        resourceRef = fileState.remoteRID!!.toApiResourceRef(),
        mimeType = mimeType,
        thumbnailResourceRef = thumbnailFileState?.let { it.remoteRID!!.toApiResourceRef() },
        duration = durationInSeconds
)

/**
 * Exactly one of image or video is filled, chosen by isImage. The position keeps the item's slot
 * within the message.
 */
fun MediaDto.toMultimediaApi(fileState: FileStateDto, thumbnailFileState: FileStateDto?) = MessageMultimedia(
        position = positionInMessage,
        image = if (isImage) toImageApi(fileState) else null,
        video = if (!isImage) toVideoApi(fileState, thumbnailFileState) else null
)

fun MessageContactDto.toApi(contactUser: UserDto?): MessageMediaShareContact {
    // This uses the same precondition as toContactMessageRequest. contactUser is only checked
    // here, not read.
    if (userId != null) requireNotNull(contactUser) else requireNotNull(firstName)

    return if (userId != null) {
        MessageMediaShareContact(
                userId = userId
        )
    } else {
        MessageMediaShareContact(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phone
        )
    }
}
