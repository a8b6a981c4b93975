/*
 * Helpers over the set of chat key entries that tell whether a chat's messages can be decrypted.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto

/**
 * True only when the chat has an entry in NORMAL state; a missing entry yields null, so the result
 * is false.
 */
fun Set<ChatIdWithKeysDto>.canDecryptMessage(chatId: Long): Boolean {
	return this
		.find { it.chatId == chatId }
		?.state == ChatIdWithKeysDto.State.NORMAL
}

fun Set<ChatIdWithKeysDto>.canNotDecryptMessage(chatId: Long): Boolean {
	return !canDecryptMessage(chatId)
}
