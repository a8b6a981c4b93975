/*
 * One ChatTopStateUIModel variant carrying only the inherited hasCall and hasVoice flags.
 */
package com.selvevik.ui.chat.top

data class LoadingErrorChatUIModel(
    override val hasCall: Boolean,
    override val hasVoice: Boolean
) : ChatTopStateUIModel
