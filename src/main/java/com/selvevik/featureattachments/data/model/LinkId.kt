/*
 * Locates a link by its chat, its message and its position within that message.
 */
package com.selvevik.featureattachments.data.model

data class LinkId(val chatId: Long, val messageId: Long, val positionInMessage: Long)
