/*
 * Pairs a chat id with a key state, either NORMAL or REVOKED.
 */
package com.selvevik.data.messages.encryption.model

data class ChatIdWithKeysDto(
    val chatId: Long,
    val state: State
) {

    enum class State {
        NORMAL,
        REVOKED
    }
}
