/*
 * Edits the text link and style lists of an EditableMessageText by cutting formatting ranges
 * against other ranges. Both splitIfOverlapping helpers pass ranges to split and rebuild
 * formatting with apply for each returned piece; a null from split drops that formatting. New text
 * links and styles are cut by every mention range before being stored. Results are narrowed back
 * with filterIsInstance because the helpers return the base MessageFormatting type.
 */
package com.ralteno.ui.chat.message.edit.ktx

import com.ralteno.ui.chat.message.edit.component.input.EditableMessageText
import com.selvevik.common.ktx.split
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.ktx.apply

/**
 * Existing text links touching range are cut by it, while styles and mentions are left as they
 * are.
 */
fun EditableMessageText.removeTextLinkByRange(range: IntRange): EditableMessageText {
    return copy(
        textLinks = textLinks.splitIfOverlapping(range)
            .filterIsInstance<MessageFormatting.TextLink>()
    )
}

fun EditableMessageText.addTextLink(textLink: MessageFormatting.TextLink): EditableMessageText {
    // Existing links are cut by the new link's range, and the new link is cut by each mention
    // range; the two results are then joined.
    val textLinks = textLinks.splitIfOverlapping(textLink.range)
        .plus(textLink.splitIfOverlapping(mentions.map { it.range }))
        .filterIsInstance<MessageFormatting.TextLink>()
    return copy(textLinks = textLinks)
}

fun EditableMessageText.addStyle(style: MessageFormatting.Style): EditableMessageText {
    val styles = style.splitIfOverlapping(mentions.map { it.range })
        .filterIsInstance<MessageFormatting.Style>()
    // Existing styles are kept whole, and only the pieces of the new style are appended.
    return copy(styles = this.styles + styles)
}

fun EditableMessageText.removeStyle(style: MessageFormatting.Style): EditableMessageText {
    // Only styles of the same concrete class as style are cut by its range; styles of other
    // classes pass through unchanged.
    val newStyles = styles.filter { it::class != style::class } +
            styles
                .filter { it::class == style::class }
                .splitIfOverlapping(style.range)
    return copy(styles = newStyles.filterIsInstance<MessageFormatting.Style>())
}

private fun MessageFormatting.splitIfOverlapping(
    splittingRanges: List<IntRange>,
): List<MessageFormatting> {
    // Pieces start as the whole range, and each splitting range is applied in turn to all current
    // pieces, so with two mentions the second cuts what the first left.
    var rangesToApply = listOf(range)
    splittingRanges.forEach { splittingRange ->
        rangesToApply = rangesToApply.mapNotNull { range: IntRange ->
            range.split(splittingRange)
        }.flatten()
    }
    if (rangesToApply.isEmpty()) return emptyList()
    return rangesToApply.map { apply(it) }
}

fun List<MessageFormatting>.splitIfOverlapping(
    splittingRange: IntRange,
): List<MessageFormatting> {
    // Each formatting becomes zero or more copies, one per piece returned by split.
    return flatMap { formatting ->
        formatting.range.split(splittingRange)
            ?.map { formatting.apply(it) }
            .orEmpty()
    }
}
