/*
 * Describes a file found by search, pairing fixed metadata with a StateFlow that carries the
 * file's changing state.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.GlobalFileId
import kotlinx.coroutines.flow.StateFlow

data class FoundFile(
    val id: GlobalFileId,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val state: StateFlow<File.State>,
) {

    // state is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FoundFile

        // Only these five fields decide equality, so two results that differ only in their state
        // flow are equal.
        if (id != other.id) return false
        if (name != other.name) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (creationDateInMillis != other.creationDateInMillis) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal results hash alike; any field added to one
     * check must be added to the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }
}
