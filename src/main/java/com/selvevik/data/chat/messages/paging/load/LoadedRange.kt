/*
 * Result of a load: nothing, or a min and max position.
 */
package com.selvevik.data.chat.messages.paging.load

sealed class LoadedRange {

    object Empty : LoadedRange()

    data class Data(
        val minLoadedPosition: Long,
        val maxLoadedPosition: Long
    ) : LoadedRange()
}
