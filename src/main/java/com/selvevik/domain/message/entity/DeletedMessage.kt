/*
 * Represents a deleted message, keeping the fields the Message interface requires plus the
 * deletion time in millis and the User who deleted it.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User

/**
 * The global id may be null, unlike the other identifiers.
 */
data class DeletedMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long,
    val deletedDateInMillis: Long,
    val deleteInitiator: User
) : Message
