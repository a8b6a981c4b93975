/*
 * Turns a domain NewMessage and its parts into database rows: the message itself, a file-state row
 * for each file, voice or media item, the attachment rows that point to those file states, and a
 * poll. The attachment mappers take the ids of file states that have already been stored, plus the
 * message's internal id. Voice waveforms are resampled to a fixed length and scaled to percentages
 * of their peak before they are stored. Stored uploadable items can also be mapped back to
 * AttachedFile.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.common.ktx.toFile
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.SelectedBotButtonDto
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.entity.AttachedFileId
import com.selvevik.domain.chat.messages.entity.NewFile
import com.selvevik.domain.chat.messages.entity.NewMedia
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.chat.messages.entity.NewVoice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlin.math.roundToInt

/**
 * Builds the message row with no globalId, no comments and no auto-delete settings, and stores
 * repliedMessageGlobalId as replyMsgId.
 */
internal fun NewMessage.toDbMessage(
  chatStateId: ChatStateId,
  repliedMessageGlobalId: Long?
): MessageDto {
  return MessageDto(
    chatStateId = chatStateId.value,
    senderId = senderId.value,
    date = createdDateInMillis,
    position = position,
    status = when {
      (media.isNotEmpty() || file != null || voice != null) -> {
        // Only media, a file or a voice make the status READY_TO_UPLOAD_ATTACHMENT; contacts,
        // polls and bot button selections go straight to READY_TO_SEND.
        MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT
      }
      else -> MessageDto.Status.READY_TO_SEND
    },
    type = when {
      // The checks run in order, so media wins over a file, a file over a contact, and so on; for
      // example, a message with both media and a poll is typed by its media.
      media.isNotEmpty() -> {
        when {
          // For example, one image gives IMAGE, one video VIDEO, two images IMAGES, an image plus
          // a video MULTIMEDIA, and two videos VIDEOS.
          media.size == 1 && media[0].isImage -> MessageDto.Type.IMAGE
          media.size == 1 && !media[0].isImage -> MessageDto.Type.VIDEO
          media.all { it.isImage } -> MessageDto.Type.IMAGES
          media.any { it.isImage } -> MessageDto.Type.MULTIMEDIA
          else -> MessageDto.Type.VIDEOS
        }
      }
      file != null -> MessageDto.Type.FILE
      contact != null -> MessageDto.Type.CONTACT
      poll != null -> MessageDto.Type.POLL
      selectedBotButtonId != null -> MessageDto.Type.SELECT_BOT_BUTTON
      voice != null -> MessageDto.Type.VOICE
      else -> MessageDto.Type.TEXT
    },
    statusDelete = MessageDto.StatusDelete.NOT_DELETED,
    message = text?.sourceText,
    formatting = text?.formatting?.map { it.toDb() },
    replyMsgId = repliedMessageGlobalId,
    senderChatItself = senderChatItself,
    selectedBotButton = selectedBotButtonId?.run {
      // The selected button is stored as the internal id of the message that holds it, plus its
      // position in that message.
      SelectedBotButtonDto(
        originalInternalMessageId = internalMessageId.value,
        positionInMessage = positionInMessage
      )
    },
    globalId = null,
    canBeOutdated = false,
    commentsChatId = null,
    commentsChatStateId = null,
    commentsHasDraft = false,
    numberOfComments = 0,
    isFirstMessageInChat = position == 1L,
    skipped = false,
    lifetime = null,
    autoDeleteInitTimeInMillis = null,
  )
}

/**
 * A new file-state row starts NOT_UPLOADED with no remote or download id; only localRID points at
 * the data.
 */
internal fun NewFile.toFileState(): FileStateDto {
  return FileStateDto(
    name = name,
    sizeInBytes = sizeInBytes,
    width = null,
    height = null,
    localRID = localRID,
    remoteRID = null,
    downloadingRID = null,
    status = FileStateDto.Status.NOT_UPLOADED,
    compressImageUploading = false,
    secretUploading = false,
  )
}

/**
 * The name comes from the file that localRID points to.
 */
internal fun NewVoice.toFileState(): FileStateDto {
  return FileStateDto(
    name = localRID.toFile().name,
    sizeInBytes = sizeInBytes,
    width = null,
    height = null,
    localRID = localRID,
    remoteRID = null,
    downloadingRID = null,
    status = FileStateDto.Status.NOT_UPLOADED,
    compressImageUploading = false,
    secretUploading = false,
  )
}

/**
 * compressImageUploading follows isImage, so it is set for images and not for videos.
 */
internal fun NewMedia.toFileState(): FileStateDto {
  return FileStateDto(
    name = this.name,
    sizeInBytes = this.sizeInBytes,
    width = this.width,
    height = this.height,
    localRID = this.localRID,
    remoteRID = null,
    downloadingRID = null,
    status = FileStateDto.Status.NOT_UPLOADED,
    compressImageUploading = isImage,
    secretUploading = false,
  )
}

/**
 * fileStateIdByNewMediaPosition is keyed by positionInMessage; getValue throws
 * NoSuchElementException when a position has no entry, so a file state must be stored for every
 * media item first.
 */
internal fun NewMedia.toDbMedia(
  chatStateId: ChatStateId,
  messageId: InternalMessageId,
  fileStateIdByNewMediaPosition: Map<Long, Long>
): MediaDto {
  return MediaDto(
    globalMessageId = null,
    chatStateId = chatStateId.value,
    internalMessageId = messageId.value,
    positionInMessage = this.positionInMessage,
    name = this.name,
    sizeInBytes = this.sizeInBytes,
    creationDateInMillis = this.creationDateInMillis,
    mimeType = this.mimeType,
    height = this.height,
    width = this.width,
    durationInSeconds = this.durationInSeconds,
    fileStateId = fileStateIdByNewMediaPosition.getValue(this.positionInMessage),
    thumbnailFileStateId = null,
  )
}

internal fun NewFile.toDbFile(
  chatStateId: ChatStateId,
  messageId: InternalMessageId,
  fileStateId: Long
): FileDto {
  return FileDto(
    globalMessageId = null,
    chatStateId = chatStateId.value,
    internalMessageId = messageId.value,
    name = this.name,
    sizeInBytes = this.sizeInBytes,
    creationDateInMillis = this.creationDateInMillis,
    mimeType = this.mimeType,
    fileStateId = fileStateId
  )
}

/**
 * The creation date comes from the parameter rather than from the voice, and the waveform is
 * shrunk or padded to WAVE_FORM_SIZE points.
 */
internal fun NewVoice.toDbVoice(
  chatStateId: ChatStateId,
  messageId: InternalMessageId,
  fileStateId: Long,
  createdDateInMillis: Long
): VoiceDto {
  return VoiceDto(
    chatStateId = chatStateId.value,
    internalMessageId = messageId.value,
    sizeInBytes = sizeInBytes,
    creationDateInMillis = createdDateInMillis,
    durationInMilliseconds = durationInMilliseconds,
    mimeType = mimeType,
    fileStateId = fileStateId,
    waveform = this.waveform.compressTo(VoiceDto.WAVE_FORM_SIZE)
  )
}

// Pads with zeros or samples down to targetSize points, then scales values to percentages of the peak.
internal fun List<Int>.compressTo(targetSize: Int) = when {
  // Matching sizes are only scaled; a longer list is sampled at index size * index / targetSize,
  // so 10 points cut to 4 keep indices 0, 2, 5 and 7.
  size == targetSize -> asPercentage(this)
  size < targetSize -> {
    // Zeros fill the tail: with targetSize 4, [2, 4] becomes [2, 4, 0, 0] and then [50, 100, 0,
    // 0].
    val zeroValues = List(targetSize - size) { 0 }
    asPercentage(this + zeroValues)
  }
  else -> {
    (0 until targetSize).map { index -> this[size * index / targetSize] }.let(::asPercentage)
  }
}

private fun asPercentage(list: List<Int>): List<Int> {
  // max() throws on an empty list, which happens whenever targetSize is 0.
  val maxValue = list.max()
  // An all-zero list is returned unchanged, which avoids dividing by a zero peak.
  if (maxValue == 0) return list
  // Each value becomes its rounded share of the peak: with a peak of 8, a 3 gives 37.5, which
  // rounds to 38.
  return list.map { (it * 100f / maxValue).roundToInt() }
}

/**
 * Options get no ids and zero voters, and the poll starts not completed with no votes of mine.
 */
internal fun NewPoll.toDbPoll(
  messageId: InternalMessageId,
  createdDateInMillis: Long
): PollDto {
  val messageIdDb = messageId.value
  val statistics = PollDto.Statistics(
    null,
    options = options.map { text ->
      PollDto.Option(
        id = null,
        text = text,
        numberOfVoters = 0
      )
    },
    numberOfVoters = 0
  )

  // A lifetime is stored only when autoComplete is Enabled; Disabled stores false and null.
  val autoCompleteEnabled = when (autoComplete) {
    is NewPoll.AutoComplete.Enabled -> true
    is NewPoll.AutoComplete.Disabled -> false
  }

  val autoCompleteLifetime = when (autoComplete) {
    is NewPoll.AutoComplete.Enabled -> autoComplete.lifetime
    is NewPoll.AutoComplete.Disabled -> null
  }

  return PollDto(
    null,
    internalMessageId = messageIdDb,
    question = question,
    availableMultiChoice = availableMultiChoice,
    isCompleted = false,
    createdDateInMillis = createdDateInMillis,
    availableAutoComplete = autoCompleteEnabled,
    lifetime = autoCompleteLifetime,
    statistics = statistics,
    myVotes = emptyList()
  )
}

/**
 * The item's internalId is wrapped as the AttachedFileId; all other fields are copied as they are.
 */
internal fun UploadableItemDto.toAttachedFile(): AttachedFile {
  return AttachedFile(
    id = AttachedFileId(internalId),
    name = this.name,
    sizeInBytes = this.sizeInBytes,
    mimeType = this.mimeType,
    width = this.width,
    height = this.height,
    localRID = this.localRID,
    asMedia = this.asMedia,
    durationInSeconds = this.durationInSeconds,
  )
}
