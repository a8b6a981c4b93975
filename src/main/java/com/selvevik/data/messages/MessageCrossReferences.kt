/*
 * Groups one chat state id with sets of related user, global message and file state ids.
 */
package com.selvevik.data.messages

internal data class MessageCrossReferences(
    val chatStateId: Long,
    val userIds: Set<Long>,
    val globalMessageIds: Set<Long>,
    val fileStateIds: Set<Long>,
)
