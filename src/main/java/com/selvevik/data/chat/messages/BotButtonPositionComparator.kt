/*
 * Orders bot buttons by ascending positionInMessage, so sorting with it puts buttons in their
 * in-message order.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.BotButtonDto

class BotButtonPositionComparator : Comparator<BotButtonDto> {
    override fun compare(o1: BotButtonDto, o2: BotButtonDto): Int {
        return o1.positionInMessage compareTo o2.positionInMessage
    }
}
