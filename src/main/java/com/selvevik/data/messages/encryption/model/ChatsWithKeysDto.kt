/*
 * Holds chat entries as a set, so entries equal in both chatId and state collapse into one, while
 * the same chatId with different states stays twice.
 */
package com.selvevik.data.messages.encryption.model

data class ChatsWithKeysDto(
    val ids: Set<ChatIdWithKeysDto>
)
