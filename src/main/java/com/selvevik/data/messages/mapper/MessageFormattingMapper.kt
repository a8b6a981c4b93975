/*
 * Contract for turning one stored formatting row into its domain entity.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.domain.message.entity.MessageFormatting

interface MessageFormattingMapper {

    suspend fun mapOnce(dto: MessageFormattingDto): MessageFormatting

}
