/*
 * Represents the states a chat row's last-message preview can take: a loaded message with text,
 * sender and date, a skipped message with only text, or one of two singleton failure states.
 * Loaded overrides data-class equality so that two snapshots match whenever their visible fields
 * match, whatever their live status flow holds.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlinx.coroutines.flow.StateFlow

sealed class LastMessageUIModel {

    data class Loaded(
        val internalMessageId: InternalMessageId,
        val text: String,
        val senderImage: AvatarImage?,
        val senderName: String?,
        val createdDate: String,
        val status: StateFlow<MessageState.Status>?
    ) : LastMessageUIModel() {

        // The status flow is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Loaded

            if (internalMessageId != other.internalMessageId) return false
            if (text != other.text) return false
            if (senderImage != other.senderImage) return false
            if (senderName != other.senderName) return false
            if (createdDate != other.createdDate) return false

            return true
        }

        /**
         * Hashes only text, sender name and date; each of these also takes part in equals, so
         * equal objects still get equal hashes.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + (senderName?.hashCode() ?: 0)
            result = 31 * result + createdDate.hashCode()
            return result
        }
    }

    object CanNotLoad : LastMessageUIModel()

    object LoadingError : LastMessageUIModel()

    data class Skipped(val text: String) : LastMessageUIModel()
}
