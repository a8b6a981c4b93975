package com.selvevik.data.db.common.dto

/**
 * Keeps only the formattings whose start and end both lie inside [text].
 */
fun List<MessageFormattingDto>?.validate(text: String?): List<MessageFormattingDto>? {
    // A null text yields null, even for a non-null list.
    if (text == null) return null
    return this?.filter { formatting ->
        formatting.start in text.indices && formatting.endInclusive in text.indices
    }
}
