/*
 * Comment summary that also records whether a draft exists, alongside the count.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId

data class MessageCommentsByGroup(
    override val commentsChatStateId: ChatStateId,
    val numberOfComments: Long,
    val hasDraft: Boolean
) : MessageComments()
