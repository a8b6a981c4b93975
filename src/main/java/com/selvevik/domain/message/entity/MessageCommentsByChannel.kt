/*
 * Comment summary holding a comment count but, unlike the group variant, no draft flag.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId

data class MessageCommentsByChannel(
    override val commentsChatStateId: ChatStateId,
    val numberOfComments: Long
) : MessageComments()
