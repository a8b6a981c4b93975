/*
 * Immutable record of an attached file; height, width and duration are nullable, duration
 * defaulting to null.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.LocalRID

data class AttachedFile(
    val id: AttachedFileId,
    val name: String,
    val sizeInBytes: Long,
    val mimeType: String,
    val height: Int?,
    val width: Int?,
    val localRID: LocalRID,
    val asMedia: Boolean,
    val durationInSeconds: Long? = null,
)
