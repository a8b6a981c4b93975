/*
 * Maps each message Type to the kind of attachment it carries. The when has no else branch, so
 * adding a Type fails to compile until it is mapped here.
 */
package com.selvevik.data.db.environment.dto.message

import com.selvevik.data.db.environment.dto.message.MessageDto.Type.*

val MessageDto.Type.attachmentsType: MessageDto.AttachmentsType
    get() = when (this) {
        TEXT,
        SYSTEM,
        UNSUPPORTED_KNOWN,
        UNSUPPORTED,
        CLEANED,
        SELECT_BOT_BUTTON -> MessageDto.AttachmentsType.NONE

        // Plural and mixed types collapse to MULTIMEDIA, so IMAGES gives MULTIMEDIA while IMAGE
        // stays IMAGE.
        IMAGES,
        VIDEOS,
        MULTIMEDIA -> MessageDto.AttachmentsType.MULTIMEDIA

        FILE -> MessageDto.AttachmentsType.FILE
        IMAGE -> MessageDto.AttachmentsType.IMAGE
        VIDEO -> MessageDto.AttachmentsType.VIDEO
        VOICE -> MessageDto.AttachmentsType.VOICE
        CONTACT -> MessageDto.AttachmentsType.CONTACT
        POLL -> MessageDto.AttachmentsType.POLL
    }

/**
 * The property getter already compiles to getAttachmentsType, so this function needs another JVM
 * name to avoid a signature clash.
 */
@JvmName("attachmentsTypeOf")
fun MessageDto.Type.getAttachmentsType(): MessageDto.AttachmentsType = attachmentsType
