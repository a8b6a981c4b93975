/*
 * Chat variant built around a single opponent User, with flags for online status, hidden state and
 * available actions.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.domain.user.entity.User

data class P2P(
    val opponent: User,
    val opponentIsOnline: Boolean,
    val hidden: Boolean,
    val availableActionsInChat: Boolean,
) : Chat
