/*
 * Carries what a one-to-one chat toolbar needs to show the other participant, their presence,
 * typing and pinned-message state.
 */
package com.selvevik.ui.chat.toolbar.p2p

import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlinx.coroutines.flow.StateFlow

/**
 * Typing state stays a live flow, so data-class equality compares the flow instance rather than
 * its current value.
 */
data class P2PUiModel(
    val opponentAvatar: AvatarImage,
    val opponentName: String,
    val isOnline: Boolean,
    val typingState: StateFlow<TypingState>,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val lastSeenStatus: LastSeenStatus,
    val isOpponentBot: Boolean
)
