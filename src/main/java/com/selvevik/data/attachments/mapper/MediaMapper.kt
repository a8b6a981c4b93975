/*
 * Declares how stored media rows and their file states become domain Media, and how a preview
 * resource is chosen.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.common.RID
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media

interface MediaMapper {

    /**
     * Returns null when the media should not appear; referencedFileStates supplies the file states
     * the dto refers to by id.
     */
    fun map(dto: MediaDto, referencedFileStates: List<FileStateDto>): Media?

    fun extraMediaPreview(fileState: File.State, thumbnailFileState: File.State?): RID
}
