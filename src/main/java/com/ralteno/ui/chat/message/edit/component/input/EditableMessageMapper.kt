/*
 * Turns a MessageText into an EditableMessageText by splitting its formatting list by kind,
 * keeping the order within each kind. Entries of any other kind are dropped.
 */
package com.ralteno.ui.chat.message.edit.component.input

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText

fun MessageText.toEditable(): EditableMessageText {
    return EditableMessageText(
        sourceText = sourceText,
        mentions = formatting.filterIsInstance<MessageFormatting.Mention>(),
        textLinks = formatting.filterIsInstance<MessageFormatting.TextLink>(),
        styles = formatting.filterIsInstance<MessageFormatting.Style>(),
    )
}
