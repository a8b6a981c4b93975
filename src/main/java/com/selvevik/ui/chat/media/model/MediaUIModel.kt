/*
 * Describes the media items of a chat as read-only UI models, each either a video or an image that
 * shares one set of message, sender and file fields. Each item carries live flows for its preview
 * image and, for videos, its file state, and these flows are left out of equals and hashCode so
 * two items with the same data compare equal even when their flows differ. Items are keyed by an
 * Id built from either a file id or a media id, and their sender is either a user or the chat
 * itself.
 */
package com.selvevik.ui.chat.media.model

import androidx.compose.runtime.Immutable
import com.selvevik.common.RID
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.StateFlow

/**
 * Marks every implementation as stable for Compose, which relies on equals to decide whether an
 * item changed.
 */
@Immutable
sealed interface MediaUIModel {

    val id: Id
    /**
     * The flow's current value can change while the model stays equal to an earlier copy.
     */
    val image: StateFlow<RID>
    val messageId: InternalMessageId
    val senderId: SenderId
    val sender: String
    val createdDateInMillis: Long
    val fileStateId: FileStateId
    val messageText: String?
    val canForward: Boolean

    @Immutable
    data class Video(
        override val id: Id,
        override val image: StateFlow<RID>,
        override val messageId: InternalMessageId,
        override val senderId: SenderId,
        override val sender: String,
        override val createdDateInMillis: Long,
        override val fileStateId: FileStateId,
        override val messageText: String?,
        override val canForward: Boolean,

        val fileState: StateFlow<File.State>,
        val durationInMillis: Long?,
        val mimeType: String,
    ) : MediaUIModel {

        // The image and file state flows are left out of equality.
        override fun equals(other: Any?): Boolean {
            // The class check comes first, so a Video never equals an Image even when every shared
            // field matches.
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Video
            if (id != other.id) return false
            if (messageId != other.messageId) return false
            if (senderId != other.senderId) return false
            if (sender != other.sender) return false
            if (createdDateInMillis != other.createdDateInMillis) return false
            if (fileStateId != other.fileStateId) return false
            if (messageText != other.messageText) return false
            if (canForward != other.canForward) return false
            if (durationInMillis != other.durationInMillis) return false
            if (mimeType != other.mimeType) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the same fields that equals compares, so equal videos always hash alike.
            // For example, an id hash of 1 and a messageId hash of 2 give 31 * 1 + 2 = 33 after
            // this step.
            var result = id.hashCode()
            result = 31 * result + messageId.hashCode()
            result = 31 * result + senderId.hashCode()
            result = 31 * result + sender.hashCode()
            result = 31 * result + createdDateInMillis.hashCode()
            result = 31 * result + fileStateId.hashCode()
            // A null messageText adds 0, matching equals, where two nulls compare equal.
            result = 31 * result + (messageText?.hashCode() ?: 0)
            result = 31 * result + canForward.hashCode()
            result = 31 * result + (durationInMillis?.hashCode() ?: 0)
            result = 31 * result + mimeType.hashCode()
            return result
        }
    }

    @Immutable
    data class Image(
        override val id: Id,
        override val image: StateFlow<RID>,
        override val messageId: InternalMessageId,
        override val senderId: SenderId,
        override val sender: String,
        override val createdDateInMillis: Long,
        override val fileStateId: FileStateId,
        override val messageText: String?,
        override val canForward: Boolean,
    ) : MediaUIModel {

        // The image flow is left out of equality.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Image
            if (id != other.id) return false
            if (messageId != other.messageId) return false
            if (senderId != other.senderId) return false
            if (sender != other.sender) return false
            if (createdDateInMillis != other.createdDateInMillis) return false
            if (fileStateId != other.fileStateId) return false
            if (messageText != other.messageText) return false
            // The last comparison gives the result directly instead of ending with return true.
            return canForward == other.canForward
        }

        /**
         * The field order matches the equality checks above, and the image flow is skipped as it
         * is in equals.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + messageId.hashCode()
            result = 31 * result + senderId.hashCode()
            result = 31 * result + sender.hashCode()
            result = 31 * result + createdDateInMillis.hashCode()
            result = 31 * result + fileStateId.hashCode()
            result = 31 * result + (messageText?.hashCode() ?: 0)
            result = 31 * result + canForward.hashCode()
            return result
        }
    }

    @Immutable
    sealed interface Id {
        /**
         * Flattens both id kinds to a number. A file id and a media id with the same value give
         * the same asLong while the Id objects stay unequal.
         */
        val asLong: Long
    }

    data class IdByFileId(val originalId: InternalFileId) : Id {
        override val asLong: Long
            get() = originalId.value
    }

    data class IdByMediaId(val originalId: InternalMediaId) : Id {
        override val asLong: Long
            get() = originalId.value
    }

    @Immutable
    sealed interface SenderId

    data class UserSenderId(val userId: UserId) : SenderId

    /**
     * Marks media sent in the chat's own name rather than by a user.
     */
    data object ChatItselfSenderId : SenderId
}
