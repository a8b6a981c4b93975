/*
 * Holds one media search result: file metadata together with a StateFlow that callers collect to
 * follow the file's current state. Two instances built for the same media compare equal and hash
 * alike even when their states have moved apart.
 */
package com.selvevik.domain.search.entity

import com.selvevik.common.RID
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.GlobalMediaId
import kotlinx.coroutines.flow.StateFlow

data class FoundMedia(
    val id: GlobalMediaId,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val previewImage: RID?,
    val durationInSeconds: Long?,
    val state: StateFlow<File.State>
) {

    // The download state is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has no class here, so the comparison returns false without reaching the
        // cast.
        if (javaClass != other?.javaClass) return false

        other as FoundMedia

        if (id != other.id) return false
        if (name != other.name) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (creationDateInMillis != other.creationDateInMillis) return false
        if (mimeType != other.mimeType) return false
        if (previewImage != other.previewImage) return false
        if (durationInSeconds != other.durationInSeconds) return false

        return true
    }

    /**
     * Folds exactly the seven fields that equals compares, using the usual multiply-by-31 scheme,
     * so equal results always hash alike; a null previewImage or durationInSeconds contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (previewImage?.hashCode() ?: 0)
        result = 31 * result + (durationInSeconds?.hashCode() ?: 0)
        return result
    }
}
