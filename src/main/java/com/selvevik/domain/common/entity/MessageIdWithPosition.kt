/*
 * Pairs a GlobalMessageId with a Long position value.
 */
package com.selvevik.domain.common.entity

data class MessageIdWithPosition(
    val id: GlobalMessageId,
    val position: Long
)
