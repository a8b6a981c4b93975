/*
 * Center state for P2P chats: an emptiness flag and whether the opponent is a bot.
 */
package com.selvevik.ui.chat.center

internal data class P2PUIModel(
    val isEmpty: Boolean,
    val isBotOpponent: Boolean,
) : ChatCenterStateUIModel
