/*
 * Packs an incoming key request into WorkManager input Data under four fixed keys and reads it
 * back for SendKeysWorker. It also cancels all send-keys work by tag.
 */
package com.selvevik.data.messages.encryption

import android.content.Context
import androidx.work.Data
import androidx.work.WorkManager
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto

private const val KEY_CHAT_ID = "chatId"
private const val KEY_REQUEST_ID = "requestId"
private const val KEY_INVITEE_ID = "inviteeId"
private const val KEY_INVITEE_PUBLIC_KEY = "inviteePublicKey"

/**
 * Existing entries are copied first, so they stay alongside the request fields; a same-named key
 * is overwritten.
 */
fun Data.putKeysRequest(keysRequest: IncomingKeysRequestDto): Data {
	return Data.Builder()
		.putAll(this)
		.putLong(KEY_CHAT_ID, keysRequest.chatId)
		.putLong(KEY_REQUEST_ID, keysRequest.requestId)
		.putLong(KEY_INVITEE_ID, keysRequest.inviteeId)
		.putString(KEY_INVITEE_PUBLIC_KEY, keysRequest.inviteePublicKey)
		.build()
}

internal fun Data.extraKeysRequest(): IncomingKeysRequestDto {
	// A missing numeric field reads as -1, while a missing public key throws at the !!, which the
	// worker turns into failure.
	val chatId = getLong(KEY_CHAT_ID, -1L)
	val requestId = getLong(KEY_REQUEST_ID, -1L)
	val inviteeId = getLong(KEY_INVITEE_ID, -1L)
	val inviteePublicKey: String = getString(KEY_INVITEE_PUBLIC_KEY)!!
	return IncomingKeysRequestDto(
		chatId = chatId,
		requestId = requestId,
		inviteeId = inviteeId,
		inviteePublicKey = inviteePublicKey,
	)
}

fun cancelSendKeysWorkers(context: Context) {
	WorkManager.getInstance(context).cancelAllWorkByTag(SendKeysWorker.TAG)
}
