/*
 * Typed Long identifier for attached files, not interchangeable with plain Long values.
 */
package com.selvevik.domain.chat.messages.entity

@JvmInline
value class AttachedFileId(
    val value: Long,
)
