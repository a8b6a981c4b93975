package com.selvevik.data.db.common.converter

import com.selvevik.data.db.common.dto.MessageFormattingDto

/**
 * Stores a list of MessageFormattingDto as JSON through the shared ListConverter logic.
 */
class ListMessageFormattingToJsonConverter: ListConverter<MessageFormattingDto>(MessageFormattingDto::class.java)
