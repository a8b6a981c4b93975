/*
 * Holds one notification's message, sender, receiver, server and workspace fields, with companion
 * constants for the table and key names. Its formatting list can be filtered against the message
 * text before use.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.common.dto.validate

data class NotificationDto(
    var id: Long = DEFAULT_NOTIFICATION_ID,
    var avatarUrl: String?,
    var groupId: Long?,
    var messageId: Long?,
    var messageText: String?,
    val formatting: List<MessageFormattingDto>? = null,
    var messageType: String?,
    var subtitle: String?,
    var title: String?,
    var senderId: Long,
    var receiverId: Long,
    val isDefaultServer: Boolean,
    val serverId: String?,
    val serverConfigHash: String?,
    var spaceId: Long,
    val isGlobalspace: Boolean,
    var timestamp: Long?,
    var type: String?,
    var workspaceName: String?,
    var workspacePhoto: String?,
    var messagePreviewDisabled: Boolean,
    var chatType: Type,
    val messageContactUserId: Long?,
    val messageContactFirstName: String?,
    val messageContactLastName: String?
) {
    companion object {
        const val TABLE_NAME = "notifications"
        /**
         * Used as the id when the constructor is given none.
         */
        const val DEFAULT_NOTIFICATION_ID = 0L
        const val COLUMN_PRIMARY_KEY = "notification_id"
    }

    enum class Type {
        P2P,
        GROUP,
        CHANNEL,
        UNKNOWN,
        SECRET_P2P
    }

    /**
     * Hands the nullable formatting list and messageText to the validate extension, and returns
     * whatever it gives, which may be null.
     */
    fun getOnlyValidFormatting(): List<MessageFormattingDto>? {
        return formatting.validate(messageText)
    }

}
