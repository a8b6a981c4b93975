/*
 * Wraps a Long as a ChatId, inlined to a plain Long where possible.
 */
package com.selvevik.domain.common.entity

import kotlin.jvm.JvmInline

@JvmInline
value class SavedChatId(override val value: Long) : ChatId
