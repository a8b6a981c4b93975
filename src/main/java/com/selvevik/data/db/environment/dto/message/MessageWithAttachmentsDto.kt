package com.selvevik.data.db.environment.dto.message

import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto

/**
 * Only message is required. List attachments default to empty lists, while contact, poll and voice
 * default to null, so a missing attachment shows as empty or null.
 */
data class MessageWithAttachmentsDto(
    val message: MessageDto,
    val media: List<MediaDto> = emptyList(),
    val files: List<FileDto> = emptyList(),
    val links: List<LinkDto> = emptyList(),
    val reactions: List<ReactionDto> = emptyList(),
    val contact: MessageContactDto? = null,
    val poll: PollDto? = null,
    val botButtons: List<BotButtonDto> = emptyList(),
    val voice: VoiceDto? = null
)
