/*
 * Models a message that marks the start of a call. It carries the fields shared by every Message,
 * plus the initiating user and a CallEnabled value.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User

/**
 * Overrides the Message properties. globalId is nullable, so any reader must handle its absence.
 */
data class StartCallMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long,

    val initiator: User,
    val callEnabled: CallEnabled
) : Message
