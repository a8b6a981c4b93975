/*
 * Carries only the fields the Message interface requires and has no content of its own, and its
 * global id may be null.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

data class EmptyMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long
) : Message
