/*
 * Holds a message's source text with its formatting split into mentions, text links and styles.
 */
package com.ralteno.ui.chat.message.edit.component.input

import com.selvevik.domain.message.entity.MessageFormatting

data class EditableMessageText(
    val sourceText: String,
    val mentions: List<MessageFormatting.Mention>,
    val textLinks: List<MessageFormatting.TextLink>,
    val styles: List<MessageFormatting.Style>,
)
