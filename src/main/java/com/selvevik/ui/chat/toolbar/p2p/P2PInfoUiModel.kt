/*
 * Snapshot of a P2P opponent's presence, last-seen, typing state and bot flag.
 */
package com.selvevik.ui.chat.toolbar.p2p

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.LastSeenStatus

data class P2PInfoUiModel(
    val isOnline: Boolean,
    val lastSeenStatus: LastSeenStatus,
    val typingState: TypingState,
    val isOpponentBot: Boolean,
)
