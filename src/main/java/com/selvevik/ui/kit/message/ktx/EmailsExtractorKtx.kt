package com.selvevik.ui.kit.message.ktx

import android.util.Patterns
import com.selvevik.domain.message.entity.MessageFormatting

private val splitRegEx by lazy { "\\S+".toRegex() }

private val emailRegEx by lazy { Patterns.EMAIL_ADDRESS.toRegex() }

/**
 * Each whitespace-free token is tested alone; a token that contains an email anywhere is marked
 * over its whole range.
 */
fun extractEmails(text: String): List<MessageFormatting.Email> {
    return splitRegEx
        .findAll(text)
        .filter(::matchesEmail)
        .map { MessageFormatting.Email(range = it.range) }
        .toList()
}

private fun matchesEmail(matchResult: MatchResult): Boolean {
    return emailRegEx.containsMatchIn(matchResult.value)
}
