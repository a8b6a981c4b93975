/*
 * Rebuilds a formatting entry over a new range while keeping its kind. The top-level apply sends
 * Style and Mention to their own overloads below. Variants that use copy keep their other fields
 * and change only the range, while the rest are rebuilt from the range alone.
 */
package com.selvevik.domain.message.ktx

import com.selvevik.domain.message.entity.MessageFormatting

fun MessageFormatting.apply(range: IntRange): MessageFormatting = when (this) {
    is MessageFormatting.Style -> apply(range)
    is MessageFormatting.Link -> copy(range = range)
    is MessageFormatting.TextLink -> copy(range = range)
    is MessageFormatting.Mention -> apply(range)
    is MessageFormatting.BotCommand -> MessageFormatting.BotCommand(range)
    is MessageFormatting.Code -> copy(range = range)
    is MessageFormatting.Email -> MessageFormatting.Email(range)
    is MessageFormatting.Phone -> MessageFormatting.Phone(range)
}

/**
 * Every Style variant is built again from the new range alone.
 */
fun MessageFormatting.Style.apply(range: IntRange): MessageFormatting.Style = when (this) {
    is MessageFormatting.Style.Bold -> MessageFormatting.Style.Bold(range)
    is MessageFormatting.Style.Italic -> MessageFormatting.Style.Italic(range)
    is MessageFormatting.Style.Strike -> MessageFormatting.Style.Strike(range)
    is MessageFormatting.Style.Underline -> MessageFormatting.Style.Underline(range)
    is MessageFormatting.Style.Monospace -> MessageFormatting.Style.Monospace(range)
}

/**
 * Chat and User use copy, so any fields besides the range carry over, while Everyone is rebuilt
 * from the range.
 */
fun MessageFormatting.Mention.apply(range: IntRange): MessageFormatting.Mention = when (this) {
    is MessageFormatting.Mention.Chat -> copy(range = range)
    is MessageFormatting.Mention.User -> copy(range = range)
    is MessageFormatting.Mention.Everyone -> MessageFormatting.Mention.Everyone(range)
}
