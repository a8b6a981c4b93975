/*
 * Wraps a Long as a ChatId when the chat kind is not settled.
 */
package com.selvevik.domain.common.entity

import kotlin.jvm.JvmInline

@JvmInline
value class UnknownChatId(override val value: Long) : ChatId
