/*
 * Edits a MessageText's source text and shifts its formatting ranges to match, using
 * applySourceSequenceInserted, applySourceSequenceRemoved and applySourceSequenceChanged. Each
 * function applies its edits one at a time and remaps every formatting entry after each edit. An
 * entry whose new range comes back null is dropped through mapNotNull. The functions that take
 * several edits also remap the edits still to come after each step, so callers give every position
 * against the original text. Failures go to the app-scope ExceptionHandler: a failure inside one
 * formatting entry drops only that entry, and any other failure returns the receiver unchanged.
 */
package com.selvevik.domain.message.ktx

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.applySourceSequenceChanged
import com.selvevik.common.ktx.applySourceSequenceInserted
import com.selvevik.common.ktx.applySourceSequenceRemoved
import com.selvevik.domain.message.entity.MessageText

import toothpick.ktp.KTP

/**
 * Inserts a single space at position. A formatting range that starts exactly at position is
 * shifted whole, so 5..9 with position 5 becomes 6..10; it is not passed to
 * applySourceSequenceInserted.
 */
fun MessageText.insertWhitespace(position: Int): MessageText {
    return try {
        val updatedSourceText = StringBuilder(sourceText).insert(position, " ").toString()

        val updatedFormatting = formatting.mapNotNull { formatting ->
            try {
                if (formatting.range.first == position) {
                    formatting.apply(
                        range = IntRange(
                            start = formatting.range.first + " ".length,
                            endInclusive = formatting.range.last + " ".length
                        )
                    )
                } else {
                    // All other ranges go through the shared helper, which may shift, keep or drop
                    // them.
                    val updatedRange = formatting.range
                        .applySourceSequenceInserted(position, " ".length)
                    updatedRange?.let {
                        formatting.apply(it)
                    }
                }
            } catch (error: Throwable) {
                // Reports the failure and drops only this formatting entry; the others are still
                // remapped.
                KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
                    .handleException(error)
                null
            }
        }

        copy(sourceText = updatedSourceText, formatting = updatedFormatting)
    }
    catch (error: Throwable) {
        KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
            .handleException(error)
        // Any outer failure, such as a position past the end of the text, leaves the text and its
        // formatting as they were.
        this
    }
}

/**
 * Inserts each value at its position in list order. Every formatting entry is remapped through
 * applySourceSequenceInserted after each insertion.
 */
fun MessageText.insert(valuesByPosition: List<Pair<Int, String>>): MessageText {
    if (valuesByPosition.isEmpty()) return this

    return try {
        var insertValuesByPosition = valuesByPosition
        var updatedSourceText = StringBuilder(sourceText)
        var updatedFormatting = formatting

        for (z in insertValuesByPosition.indices) {
            val (position, value) = insertValuesByPosition[z]
            updatedSourceText = updatedSourceText.insert(position, value)

            updatedFormatting = updatedFormatting.mapNotNull { formatting ->
                try {
                    val updatedRange = formatting.range
                        .applySourceSequenceInserted(position, value.length)?.let(formatting::apply)
                    updatedRange
                } catch (error: Throwable) {
                    KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
                        .handleException(error)
                    null
                }
            }

            // Later insert positions shift by the length of the value just inserted
            insertValuesByPosition = insertValuesByPosition.map { pair ->
                if (pair.first > position) {
                    // Example: for (2, "ab") followed by (5, "x"), the second position becomes 7
                    // once "ab" is in place.
                    pair.copy(first = pair.first + value.length)
                } else {
                    // Positions at or before the current one keep their value, so a later value at
                    // the same position lands before the earlier one.
                    pair
                }
            }
        }

        copy(sourceText = updatedSourceText.toString(), formatting = updatedFormatting)
    } catch (error: Throwable) {
        KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
            .handleException(error)
        this
    }
}

/**
 * Removes each range in list order, with ranges inclusive at both ends. After each removal, the
 * formatting and the ranges still to remove are remapped through applySourceSequenceRemoved.
 */
fun MessageText.removeRanges(removedRanges: List<IntRange>): MessageText {
    if (removedRanges.isEmpty()) return this

    return try {
        var removedIntRanges = removedRanges
        var updatedSourceText = sourceText
        var updatedFormatting = formatting
        for (z in removedRanges.indices) {
            val removedIntRange = removedIntRanges[z]
            // removeRange deletes range.first through range.last inclusive, so 2..4 removes three
            // characters.
            updatedSourceText = updatedSourceText.removeRange(removedIntRange).toString()
            updatedFormatting = updatedFormatting.mapNotNull { formatting ->
                try {
                    val updatedRange = formatting.range
                        .applySourceSequenceRemoved(removedIntRange)?.let(formatting::apply)
                    updatedRange
                } catch (error: Throwable) {
                    KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
                        .handleException(error)
                    null
                }
            }
            // A range that the helper returns as null becomes IntRange.EMPTY (1..0). removeRange
            // treats it as a zero-length span at index 1.
            removedIntRanges = removedIntRanges.map { intRange ->
                intRange.applySourceSequenceRemoved(removedIntRange) ?: IntRange.EMPTY
            }
        }

        copy(sourceText = updatedSourceText, formatting = updatedFormatting)
    }
    catch (error: Throwable) {
        KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
            .handleException(error)
        this
    }
}

/**
 * Replaces each inclusive range with its string in list order. range.count() is passed as the
 * removed length and replacement.length as the inserted length, so replacing 3..5 with "ab"
 * shrinks the text by one.
 */
fun MessageText.replaceRanges(replacementsByRanges: List<Pair<IntRange, String>>): MessageText {
    if (replacementsByRanges.isEmpty()) return this
    return try {

        var replacementPairsByRanges = replacementsByRanges

        var updatedSourceText = sourceText
        var updatedFormatting = formatting

        for (z in replacementsByRanges.indices) {
            val (range, replacement) = replacementPairsByRanges[z]

            // Uses the same inclusive range convention as removeRange: 3..5 covers indices 3, 4
            // and 5.
            updatedSourceText = updatedSourceText.replaceRange(range, replacement).toString()

            updatedFormatting = updatedFormatting.mapNotNull { formatting ->
                try {
                    val updatedRange = formatting.range
                        .applySourceSequenceChanged(
                            range.first,
                            range.count(),
                            replacement.length
                        )?.let(formatting::apply)
                    updatedRange
                } catch (error: Throwable) {
                    KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
                        .handleException(error)
                    null
                }
            }

            // Remaps every pending range by the same edit. The !! throws when the helper returns
            // null, and the outer catch then returns the receiver unchanged.
            replacementPairsByRanges = replacementPairsByRanges.map { pair ->
                pair.copy(
                    first = pair.first.applySourceSequenceChanged(
                        range.first,
                        range.count(),
                        replacement.length
                    )!!
                )
            }
        }

        return copy(sourceText = updatedSourceText, formatting = updatedFormatting)
    }
    catch (error: Throwable) {
        KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
            .handleException(error)
        return this
    }
}
