/*
 * Sorts bot buttons by ascending positionInMessage; compareValues puts a null position before any
 * value.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.environment.dto.message.BotButtonDto

import kotlin.comparisons.compareValues

private class BotButtonPositionComparator : Comparator<BotButtonDto> {
    override fun compare(o1: BotButtonDto, o2: BotButtonDto): Int =
        compareValues(o1.positionInMessage, o2.positionInMessage)
}
