/*
 * Immutable snapshot of the connection, typing, presence, pinned-message and message-access states
 * for a secret peer-to-peer chat, grouped into one value.
 */
package com.selvevik.ui.chat.toolbar.secretp2p.model

import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel

/**
 * Online status and last-seen status are separate fields, so both are always set. As a data class,
 * two instances with equal fields compare equal.
 */
data class SecretP2PStateUIModel(
    val connectionState: ConnectionStateModel,
    val typingState: TypingState,
    val opponentIsOnline: Boolean,
    val lastSeenStatus: LastSeenStatus,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val accessToMessages: SecretP2P.Access,
)
