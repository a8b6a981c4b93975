/*
 * Converts a stored file-state record into the domain File.State, either once through mapState or
 * as a live StateFlow through trackState, which is the form FileMapperImpl attaches to each File.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.File
import kotlinx.coroutines.flow.StateFlow

interface FileStateMapper {

    /**
     * Follows the stored record and its upload or download progress, starting from the current state.
     */
    fun trackState(fileState: FileStateDto): StateFlow<File.State>

    fun mapState(fileState: FileStateDto): File.State
}
