package com.selvevik.data.attachments.mapper

import com.selvevik.data.files.db.FileStateDto

/**
 * Throws NullPointerException when no state has this id, so callers must pass a list containing
 * every referenced state.
 */
fun List<FileStateDto>.requireFileState(fileStateId: Long): FileStateDto = find { it.id == fileStateId }!!
