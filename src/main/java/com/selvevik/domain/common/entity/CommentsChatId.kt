/*
 * ChatId kind for comment chats; it never equals a ChannelId with the same value.
 */
package com.selvevik.domain.common.entity

data class CommentsChatId(override val value: Long) : ChatId
