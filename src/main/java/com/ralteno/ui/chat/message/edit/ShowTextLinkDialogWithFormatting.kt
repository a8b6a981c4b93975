/*
 * Keeps only the text-link formatting, then opens the text link dialog for the selected range.
 */
package com.ralteno.ui.chat.message.edit

import com.selvevik.domain.message.entity.MessageFormatting

private suspend fun ChatMessageEditFragment.showTextLinkDialogWithFormatting(
    range: IntRange,
    text: String,
    formatting: List<MessageFormatting>
) {
    val textLinks = formatting.filterIsInstance<MessageFormatting.TextLink>()
    showTextLinkDialog(range, text, textLinks)
}
