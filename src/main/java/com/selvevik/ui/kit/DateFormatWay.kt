/*
 * Selects which branch formatDate uses; DEFAULT is its default argument.
 */
package com.selvevik.ui.kit

internal enum class DateFormatWay {
    DEFAULT,
    ONLY_TIME,
    ATTACHMENTS_DATE,
    CALLS_HISTORY,
    ATTACHMENTS_DATE_DECORATION,
    MESSAGES_DECORATION,
    SEARCH_DECORATION,
    CHAT_MEDIA
}
