/*
 * Identifies the chat whose attachments the use cases below request.
 */
package com.selvevik.featureattachments.data.model

data class AttachmentsQuery(val chatId: Long)
