/*
 * Immutable carrier for a chat encryption-key request push, holding the request id, the invitee id
 * and the invitee's public key as a string.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class IncomingMessagesEncryptionKeysRequestPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val chatId: Long,
    val requestId: Long,
    val inviteeId: Long,
    val inviteePublicKey: String
) : EnvironmentPushMessageDto
