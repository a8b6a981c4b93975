/*
 * Extension functions turn message identifiers into paging lookup types. An internal id becomes
 * CertainMessage.ByInternalId, and a global id paired with a position becomes
 * CertainMessage.ByGlobalId. Either one is wrapped as FetchTarget.Message. Last-message states and
 * expiring-message DTOs are converted through these same paths.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.paging.CertainMessage
import com.selvevik.data.chat.messages.paging.FetchTarget
import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition

fun InternalMessageId.toCertain() = CertainMessage.ByInternalId(this)

fun GlobalMessageId.toCertain(position: Long) = CertainMessage.ByGlobalId(this, position)

fun CertainMessage.toFetchTarget() = FetchTarget.Message(this)

fun InternalMessageId.toFetchTarget() = toCertain().toFetchTarget()

fun MessageIdWithPosition.toFetchTarget() = id.toCertain(position).toFetchTarget()

fun LastMessage.Loaded.toFetchTarget(): FetchTarget = message.internalId.toFetchTarget()

/**
 * A skipped last message has no internal id, so it is targeted by its global id and position
 * instead.
 */
fun LastMessage.Skipped.toFetchTarget(): FetchTarget = globalMessageId.toCertain(position).toFetchTarget()

/**
 * Copies the global id, position, creation time and sender into the auto-deleted form.
 */
fun ExpiringMessageDto.toAutoDeletedMessage() = AutoDeletedMessageDto(
    globalId,
    position,
    createdDateInMillis,
    senderId
)
