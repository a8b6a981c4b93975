/*
 * A message is either unpinned or pinned, and a pinned message carries its pin id and the user who
 * pinned it.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.common.entity.UserId

sealed interface MessagePinnedState {
    object NoPinned : MessagePinnedState
    data class Pinned(
        val id: PinId,
        val whoPinned: UserId
    ) : MessagePinnedState
}
