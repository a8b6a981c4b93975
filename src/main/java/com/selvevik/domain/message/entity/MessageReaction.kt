/*
 * One reaction symbol on a message, with its total count and isMy flag.
 */
package com.selvevik.domain.message.entity

data class MessageReaction(
    val symbol: String,
    val totalCount: Int,
    val isMy: Boolean
)
