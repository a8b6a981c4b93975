/*
 * Inclusive ranges of a match's inner text and its two markers.
 */
package com.ralteno.ui.chat.message.edit.extractor

import kotlin.ranges.IntRange

internal data class StyleMatch(
    val content: IntRange,
    val startSpecialCharacters: IntRange,
    val endSpecialCharacters: IntRange
)
