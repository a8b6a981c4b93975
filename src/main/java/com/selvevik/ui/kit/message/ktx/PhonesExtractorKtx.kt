/*
 * Marks phone numbers in message text, one entry per whitespace-free token. The pattern is
 * anchored, so the whole token must be a number: "+1(555)123-4567" matches, while a trailing comma
 * makes it fail.
 */
package com.selvevik.ui.kit.message.ktx

import com.selvevik.domain.message.entity.MessageFormatting

private val splitRegEx by lazy { "\\S+".toRegex() }
private val phoneRegEx by lazy {
    "^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$"
        .toRegex()
}

fun extractPhones(text: String): List<MessageFormatting.Phone> {
    return splitRegEx
        .findAll(text)
        .filter(::matchesPhone)
        .map { MessageFormatting.Phone(range = it.range) }
        .toList()
}

private fun matchesPhone(matchResult: MatchResult): Boolean {
    return phoneRegEx.containsMatchIn(matchResult.value)
}
