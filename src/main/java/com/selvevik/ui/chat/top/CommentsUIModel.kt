/*
 * Top block state for a comments chat: only the panel flags.
 */
package com.selvevik.ui.chat.top

data class CommentsUIModel(
    override val hasCall: Boolean,
    override val hasVoice: Boolean,
) : ChatTopStateUIModel
