/*
 * Holds an optional paging position for attachments, and every field defaults to null.
 */
package com.selvevik.featureattachments.data.model

data class AttachmentsKey(
        val cursor: String? = null,
        val lastMessageId: Long? = null,
        val lastPositionInMessage: Long? = null)
