/*
 * Holds an attachment's fixed metadata together with a StateFlow that reports its transfer state
 * as it changes. Equality and hashing use only the fixed fields, so two File values stay equal
 * whatever their flows currently hold. The state types split into Local states keyed by a
 * LocalRID, Remote states keyed by a RemoteRID, and RemoteAndLocal, which carries both.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

data class File(
    val id: InternalFileId,
    val messageId: InternalMessageId,
    val chatStateId: ChatStateId,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val state: StateFlow<State>,
) {
    // The observable state is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as File

        if (id != other.id) return false
        if (messageId != other.messageId) return false
        if (chatStateId != other.chatStateId) return false
        if (name != other.name) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (creationDateInMillis != other.creationDateInMillis) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields that equals compares, so equal File values give equal hash
        // codes; a field added to or removed from equals must be changed here too.
        var result = id.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    /**
     * Sealed, so a when over State is exhaustive without an else branch.
     */
    sealed interface State {
        /**
         * Every state, whatever its branch, exposes a FileStateId, so callers can read it without
         * matching the subtype.
         */
        val fileStateId: FileStateId

        /**
         * Code can read rid on any Local state without knowing which upload phase it is in; the
         * same holds for Remote below.
         */
        sealed interface Local : State {
            val rid: LocalRID

            data class Uploading(
                override val fileStateId: FileStateId,
                override val rid: LocalRID,
                val progressInPercent: Float,
            ) : Local

            data class UploadingWaiting(
                override val fileStateId: FileStateId,
                override val rid: LocalRID,
            ) : Local

            data class UploadingFailed(
                override val fileStateId: FileStateId,
                override val rid: LocalRID,
            ) : Local
        }

        sealed interface Remote : State {
            val rid: RemoteRID

            data class Idle(
                override val fileStateId: FileStateId,
                override val rid: RemoteRID,
            ) : Remote

            data class DownloadingWaiting(
                override val fileStateId: FileStateId,
                override val rid: RemoteRID,
            ) : Remote

            data class Downloading(
                override val fileStateId: FileStateId,
                override val rid: RemoteRID,
                val progressInPercent: Float,
            ) : Remote
        }

        /**
         * Sits directly under State rather than under Local or Remote, so a when branch for Local
         * or Remote does not match it and it needs its own branch.
         */
        data class RemoteAndLocal(
            override val fileStateId: FileStateId,
            val remoteRID: RemoteRID,
            val localRID: LocalRID,
        ) : State
    }
}
