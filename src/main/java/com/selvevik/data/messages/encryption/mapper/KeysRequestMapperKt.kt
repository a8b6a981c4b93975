/*
 * Maps a network key request to the stored IncomingKeysRequestDto: group id becomes chat id, and
 * id becomes request id.
 */
package com.selvevik.data.messages.encryption.mapper

import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.network.api.models.SecretGroupKeyRequest

fun SecretGroupKeyRequest.toDb(): IncomingKeysRequestDto {
	return IncomingKeysRequestDto(
		chatId = groupId,
		requestId = id,
		inviteeId = inviteeId,
		inviteePublicKey = inviteePubKey,
	)
}
