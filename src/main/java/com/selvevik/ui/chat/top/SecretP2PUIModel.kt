/*
 * Same fields as P2PUIModel but a separate type, so a when over ChatTopStateUIModel can tell the
 * two cases apart.
 */
package com.selvevik.ui.chat.top

data class SecretP2PUIModel(
    override val hasCall: Boolean,
    override val hasVoice: Boolean,
    val isOpponentActionsNotShowed: Boolean
) : ChatTopStateUIModel
