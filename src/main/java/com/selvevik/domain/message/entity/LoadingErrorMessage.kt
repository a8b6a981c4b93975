/*
 * Represents a loading error as a message, holding only the fields every Message shares and no
 * content of its own.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

data class LoadingErrorMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long
) : Message
