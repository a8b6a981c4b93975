/*
 * Sets how much a message counts toward unread. Deleted messages count 0, and so do skipped full
 * messages. Plain messages count 1, and system messages follow their own rule.
 */
@file:JvmName("MessageWeightInUnreadMapperKt")

package com.selvevik.data.db.environment.dto

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.RawMessageDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto

//
// Extensions
// -------------------------------------------
//

fun RawMessageDto.getWeightInUnread(accountId: Long) = if (deleted) 0 else system?.getWeightInUnread(accountId) ?: 1

fun MessageDto.getWeightInUnread(accountId: Long) = if (deleted || skipped) 0 else system?.getWeightInUnread(accountId) ?: 1

/**
 * A system message counts 1 only for a group rename made by another user, so the account's own
 * rename counts 0.
 */
fun MessageSystemDto.getWeightInUnread(accountId: Long) = if (groupRename != null && groupRename?.userId() != accountId) 1 else 0
