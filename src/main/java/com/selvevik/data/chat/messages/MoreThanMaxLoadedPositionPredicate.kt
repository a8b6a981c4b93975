/*
 * A suspending predicate that binds one position and passes it to the given source's
 * moreThanMaxLoadedPosition check on each call.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.paging.MessagesPagingSource

internal class MoreThanMaxLoadedPositionPredicate(private val position: Long) : suspend (MessagesPagingSource) -> Boolean {
    override suspend fun invoke(source: MessagesPagingSource): Boolean {
        return source.moreThanMaxLoadedPosition(position)
    }
}
