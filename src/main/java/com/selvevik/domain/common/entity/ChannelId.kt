/*
 * ChatId kind for channels; it equals only a ChannelId with the same value.
 */
package com.selvevik.domain.common.entity

data class ChannelId(override val value: Long) : ChatId
