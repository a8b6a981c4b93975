/*
 * Pairs a group id with a user id; equality uses both.
 */
package com.soltetix.data.sse.processing

data class Typing(
    val groupId: Long,
    val userId: Long
)
