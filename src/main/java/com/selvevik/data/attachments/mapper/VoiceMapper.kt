/*
 * Contract for building a domain Voice from a stored voice record and the file states it may
 * reference.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.Voice

internal interface VoiceMapper {

    fun map(
        dto: VoiceDto,
        referencedFileStates: List<FileStateDto>,
    ): Voice
}
