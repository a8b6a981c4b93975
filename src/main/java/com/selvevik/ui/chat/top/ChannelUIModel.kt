/*
 * Channel state that adds public visibility and membership flags to the call and voice flags
 * required by ChatTopStateUIModel.
 */
package com.selvevik.ui.chat.top

data class ChannelUIModel(
    val isPublic: Boolean,
    val asMember: Boolean,
    override val hasCall: Boolean,
    override val hasVoice: Boolean,
) : ChatTopStateUIModel
