/*
 * Pairs a message's id within its chat with its position, and holds a sentinel id named as lower
 * than any real message id.
 */
package com.selvevik.data.db.environment.dto

//
// GlobalMessageIdWithPositionDto
// -------------------------------------------
//

data class GlobalMessageIdWithPositionDto(
        val messageIdInChat: Long,
        val position: Long
) {
    companion object {
        const val ID_LESS_THAN_MINIMUM_MESSAGE_ID: Long = -1
    }
}
