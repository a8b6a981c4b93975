/*
 * Carries one key request: its chat, request id, and the invitee's id and public key.
 */
package com.selvevik.data.db.environment.dto.message

data class IncomingKeysRequestDto(
    val chatId: Long,
    val requestId: Long,
    val inviteeId: Long,
    val inviteePublicKey: String
)
