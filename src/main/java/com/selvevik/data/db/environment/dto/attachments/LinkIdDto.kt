/*
 * Identifies a link by chat, message and position; every part defaults to -1 when omitted.
 */
package com.selvevik.data.db.environment.dto.attachments

data class LinkIdDto(
    val chatId: Long = DEFAULT_VALUE,
    val messageId: Long = DEFAULT_VALUE,
    val positionInMessage: Long = DEFAULT_VALUE,
) {

    companion object {

        const val DEFAULT_VALUE = -1L

    }

}
