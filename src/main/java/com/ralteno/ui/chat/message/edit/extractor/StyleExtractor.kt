/*
 * Turns text wrapped in marker characters into style formatting. Each pass finds text wrapped in
 * one kind of marker, adds a style over the inner text and strips the markers. Passes run bold,
 * underline, italic, then strike, so double underscores are read as underline before the italic
 * pattern could take them as italic around an underscored word. A marker counts only at the start
 * of the text or after whitespace, must be followed by whitespace or the end, and must sit against
 * non-space text.
 */
package com.ralteno.ui.chat.message.edit.extractor

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageFormatting.Style.Bold
import com.selvevik.domain.message.entity.MessageFormatting.Style.Italic
import com.selvevik.domain.message.entity.MessageFormatting.Style.Strike
import com.selvevik.domain.message.entity.MessageFormatting.Style.Underline
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.ktx.removeRanges

import kotlin.ranges.IntRange
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Blank text comes back unchanged.
 */
fun MessageText.applyStyleFormattingForSpecialCharacters(): MessageText =
    if (sourceText.isBlank()) this
    else
        copy(formatting = formatting.toMutableList())
            .applyStyleFormatting(boldTextRegEx, ::Bold)
            .applyStyleFormatting(underlineTextRegEx, ::Underline)
            .applyStyleFormatting(italicTextRegEx, ::Italic)
            .applyStyleFormatting(strikeTextRegEx, ::Strike)

// Adds a style for every regex match and removes the marker characters around it
private fun MessageText.applyStyleFormatting(
    regex: Regex,
    createFormatting: (IntRange) -> MessageFormatting.Style
): MessageText = if (sourceText.isBlank())
    this
else
    formatting.toMutableList().let { extractedFormatting ->
        mutableListOf<IntRange>().let { styleCharacters ->
            findStyleFormatting(sourceText, regex).forEach { match ->
                extractedFormatting.add(createFormatting(match.content))
                // Both marker ranges are gathered so that one removeRanges call strips all of them
                // after the styles are added.
                styleCharacters.add(match.startSpecialCharacters)
                styleCharacters.add(match.endSpecialCharacters)
            }
            copy(formatting = extractedFormatting).removeRanges(styleCharacters)
        }
    }

private fun findStyleFormatting(
    text: String,
    regex: Regex
) = regex.findAll(text)
    .map { result ->
        val styledText = result.groups[1]!!
        val content = result.groups[2]!!
        // For "a **hi** b", group 1 spans 2..7 and the content spans 4..5, which gives the markers
        // 2..3 and 6..7.
        StyleMatch(
            content = content.range,
            startSpecialCharacters = styledText.range.first..content.range.first.dec(),
            endSpecialCharacters = content.range.last.inc()..styledText.range.last

        )
    }
    .toList()

/**
 * Built once, on first use.
 */
private val boldTextRegEx: Regex by lazy {
    Regex("(?:^|\\s)(\\*\\*(\\S|\\S.*?\\S)\\*\\*)(?=$|\\s)", RegexOption.DOT_MATCHES_ALL)
}

private val italicTextRegEx: Regex by lazy {
    Regex("(?:^|\\s)(_(\\S|\\S.*?\\S)_)(?=$|\\s)")
}

private val underlineTextRegEx: Regex by lazy {
    Regex("(?:^|\\s)(__(\\S|\\S.*?\\S)__)(?=$|\\s)", RegexOption.DOT_MATCHES_ALL)
}

private val strikeTextRegEx: Regex by lazy {
    Regex("(?:^|\\s)(~~(\\S|\\S.*?\\S)~~)(?=$|\\s)", RegexOption.DOT_MATCHES_ALL)
}
