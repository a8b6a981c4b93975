/*
 * Recomputes an inclusive index range after an edit to the underlying sequence: a part replaced by
 * one of another length, an insertion or a removal. It also cuts one range out of another and
 * tests whether ranges overlap. A result is null when the range lies wholly inside the changed or
 * cut part. Ranges that touch the edit are shifted, stretched or clipped instead.
 */
package com.selvevik.common.ktx

/**
 * The old part spans partPosition..partPosition+partLengthBefore-1 and ends up partLengthAfter
 * long. For example, this 2..9 with a part at 4 growing from 3 to 5 encloses the part, so it
 * shifts by 2 and gives 2..11.
 */
fun IntRange.applySourceSequenceChanged(partPosition: Int, partLengthBefore: Int, partLengthAfter: Int): IntRange? {
    val oldRange = partPosition..partPosition + partLengthBefore - 1
    val newRange = partPosition..partPosition + partLengthAfter - 1
    val rangeShift = partLengthAfter - partLengthBefore

    return when {
        // A range that equals the part follows it to its new extent.
        this == oldRange -> newRange
        first > oldRange.first && last < oldRange.last -> null // inside part
        first == oldRange.first && last < oldRange.last -> null // inside part starting with part
        first > oldRange.first && last == oldRange.last -> null // inside part ending with part
        first < oldRange.first && last > oldRange.last -> first..last + rangeShift // encloses part
        last < oldRange.first -> this // before part
        first > oldRange.last -> first + rangeShift..last + rangeShift // after part
        first == oldRange.first && last > oldRange.last -> first..last + rangeShift // starts with part
        // The end snaps to the part's new last index, which is partPosition - 1 when
        // partLengthAfter is 0.
        first < oldRange.first && last == oldRange.last -> first..newRange.last // ends with part
        // Only the start overlaps the part, so the overlap is dropped: 2..5 with part 4..7 becomes
        // 2..3.
        first < oldRange.first && last >= oldRange.first && last < oldRange.last -> first..partPosition - 1 // parts intersect
        first > oldRange.first && first <= oldRange.last && last > oldRange.last ->
            (newRange.last + 1)..last + rangeShift // parts intersect
        else -> throw IllegalStateException("range $first - $last changed part $partPosition before $partLengthBefore after $partLengthAfter")
    }
}

/**
 * An insert at the first index counts as inside, so the start stays and only the end grows: 5..8
 * with 2 inserted at 5 gives 5..10, while an insert at 3 gives 7..10.
 */
fun IntRange.applySourceSequenceInserted(insertPosition: Int, insertedLength: Int): IntRange =
        when {
            insertPosition > last -> this // after
            insertPosition < first -> first + insertedLength..last + insertedLength // before
            insertPosition in first..last -> first..last + insertedLength // inside or starting with
            else -> throw IllegalStateException("range $first - $last inserted part $insertPosition length $insertedLength")
        }

fun IntRange.applySourceSequenceRemoved(removedRange: IntRange): IntRange? {
    // An empty removal leaves the range as it is; count is the number of removed indexes.
    if (removedRange == IntRange.EMPTY) return this
    val count = removedRange.count()
    return when {
        this == removedRange -> null // equals range
        first > removedRange.first && last < removedRange.last -> null // inside part
        first == removedRange.first && last < removedRange.last -> null // inside part starting with part
        first > removedRange.first && last == removedRange.last -> null // inside part ending with part
        first < removedRange.first && last > removedRange.last -> first..last - count // encloses part
        last < removedRange.first -> this // before part
        first > removedRange.last -> first - count..last - count // after part
        first == removedRange.first && last > removedRange.last -> first..last - count // starts with part
        first < removedRange.first && last == removedRange.last -> first..last - count // ends with part
        first < removedRange.first && last >= removedRange.first && last < removedRange.last -> first..removedRange.first - 1 // parts intersect
        first > removedRange.first && first <= removedRange.last && last > removedRange.last ->
            removedRange.first..last - count // parts intersect
        else -> throw IllegalStateException("range $first - $last removed part $removedRange")
    }
}

/**
 * Returns the pieces of this range outside cutRange: none (null), one when the cut overlaps one
 * side, or two when the cut lies strictly inside, as 0..10 cut by 3..5 gives [0..2, 6..10].
 */
fun IntRange.split(cutRange: IntRange): List<IntRange>? =
        when {
            cutRange == IntRange.EMPTY -> listOf(this)
            this == cutRange -> null // equal or inside
            first >= cutRange.first && last <= cutRange.last -> null // inside
            first < cutRange.first && last > cutRange.last -> // encloses part
                listOf(first..cutRange.first - 1, cutRange.last + 1..last)
            last < cutRange.first -> listOf(this) // before part
            first > cutRange.last -> listOf(this) // after part
            first <= cutRange.last && last > cutRange.last -> listOf(cutRange.last + 1..last) // parts intersect
            first < cutRange.first && last >= cutRange.first -> listOf(first..cutRange.first - 1) // parts intersect
            else -> throw IllegalStateException("range $first - $last cut part $cutRange")
        }

/**
 * For non-empty ranges, the result is true exactly when the two share at least one index,
 * including a single shared endpoint. An empty crossRange never crosses.
 */
fun IntRange.crosses(crossRange: IntRange): Boolean =
        when {
            crossRange == IntRange.EMPTY -> false
            this == crossRange -> true // equal
            last == crossRange.first && last < crossRange.last -> true // [0..2], cross [2..10]
            first == crossRange.last && first > crossRange.first -> true // [5..10], cross [1..5]
            last < crossRange.first && last < crossRange.last -> false // before
            first > crossRange.first && first > crossRange.last -> false // after
            last == crossRange.first && last == crossRange.last -> true // [0..2], cross [2..2]
            first == crossRange.first && first == crossRange.last -> true // [2..5], cross [2..2]
            first == crossRange.first && last < crossRange.last -> true // [5..10], cross [5..15]
            first == crossRange.first && last > crossRange.last -> true // [5..10], cross [5..8]
            first > crossRange.first && last == crossRange.last -> true // [5..10], cross [1..10]
            first < crossRange.first && last == crossRange.last -> true // [5..10], cross [7..10]
            first > crossRange.first && last < crossRange.last -> true // [5..10], cross [1..50]
            first < crossRange.first && last > crossRange.last -> true // [1..50], cross [5..10]
            first > crossRange.first && last > crossRange.last -> true // [5..10], cross [1..7]
            first < crossRange.first && last < crossRange.last -> true // [5..10], cross [7..15]
            else -> throw IllegalStateException("range $first - $last cross part $crossRange")
        }

/**
 * Stops at the first range that crosses this one; an empty list gives false.
 */
fun IntRange.crossesAny(ranges: List<IntRange>): Boolean {
    for (range in ranges) {
        if (this.crosses(range)) {
            return true
        }
    }
    return false
}
