/*
 * Holds the position bounds already loaded and the oldest known message, used to start a paged
 * message load.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.data.chat.messages.paging.InternalMessageIdWithPosition

data class InitLoaderParams(
    val minLoadedPosition: Long,
    val maxLoadedPosition: Long,
    val oldestMessage: InternalMessageIdWithPosition?
) {
    companion object {
        /**
         * Min starts above max, so this default span contains no position.
         */
        val Default = InitLoaderParams(
            minLoadedPosition = Long.MAX_VALUE,
            maxLoadedPosition = -1,
            oldestMessage = null
        )
    }
}
