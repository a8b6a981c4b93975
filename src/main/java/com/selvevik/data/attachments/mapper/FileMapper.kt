/*
 * Contract for building the domain File from a stored file row together with the file-state rows
 * loaded alongside it.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.File

interface FileMapper {

    /**
     * referencedFileStates must hold the state the dto references; null means the file yields no
     * entity.
     */
    fun map(dto: FileDto, referencedFileStates: List<FileStateDto>): File?
}
