/*
 * Marks web links in message text: each whitespace-free token that contains a URL match becomes
 * one entry whose range and linkUrl are the whole token, and every entry carries the same
 * disabledPreview flag.
 */
package com.selvevik.ui.kit.message.ktx

import androidx.core.util.PatternsCompat
import com.selvevik.domain.message.entity.MessageFormatting

private val splitRegEx by lazy { "\\S+".toRegex() }
private val linkRegEx = PatternsCompat.AUTOLINK_WEB_URL.toRegex()

fun extractLinks(text: String, disabledPreview: Boolean = false): List<MessageFormatting.Link> {
    return splitRegEx
        .findAll(text)
        .filter(::matchesLink)
        .map { MessageFormatting.Link(range = it.range, linkUrl = it.value, disabledPreview = disabledPreview) }
        .toList()
}

private fun matchesLink(matchResult: MatchResult): Boolean {
    return linkRegEx.containsMatchIn(matchResult.value)
}
