/*
 * Filters formatting lists so that emails, links and phones crossing a text link are dropped. The
 * when lists each subtype, and only Email, Link and Phone can be removed.
 */
package com.ralteno.ui.chat.message.edit.ktx

import com.selvevik.common.ktx.crossesAny
import com.selvevik.domain.message.entity.MessageFormatting

fun List<MessageFormatting>.excludeCrossesFormatting(): List<MessageFormatting> {
    // Text links are taken from this same list, so order in the list does not matter.
    return filter { second ->
        when (second) {
            is MessageFormatting.Email,
            is MessageFormatting.Link,
            is MessageFormatting.Phone -> !second.range.crossesAny(
                filterIsInstance<MessageFormatting.TextLink>().map { it.range })
            is MessageFormatting.TextLink,
            is MessageFormatting.Style,
            is MessageFormatting.Mention,
            is MessageFormatting.BotCommand,
            is MessageFormatting.Code -> true
        }
    }
}

/**
 * Applies the same crossing rule, but against text links passed in separately.
 */
fun List<MessageFormatting.Link>.excludeCrosses(textLinks: List<MessageFormatting.TextLink>): List<MessageFormatting.Link> {
    return filter { !it.range.crossesAny(textLinks.map { it.range }) }
}
