/*
 * Holds optional message text and its formatting list, both defaulting to null.
 */
package com.selvevik.data.db.environment.dto.message.draft

import com.selvevik.data.db.common.dto.MessageFormattingDto

data class Draft(
    val formatting: List<MessageFormattingDto>? = null,
    val message: String? = null)
