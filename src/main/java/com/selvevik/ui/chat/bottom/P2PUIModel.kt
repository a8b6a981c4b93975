/*
 * Bottom-state variant holding four independent Boolean flags about opponent blocking, bots and
 * emptiness.
 */
package com.selvevik.ui.chat.bottom

data class P2PUIModel(
    val opponentBlocked: Boolean,
    val opponentBlockedMe: Boolean,
    val isBotOpponent: Boolean,
    val isEmpty: Boolean,
) : ChatBottomStateUIModel
