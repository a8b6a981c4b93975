package com.selvevik.ui.chat.top

/**
 * isPublic and asMember decide whether the group gets a toolbar.
 */
data class GroupUIModel(
    val isPublic: Boolean,
    val asMember: Boolean,
    override val hasCall: Boolean,
    override val hasVoice: Boolean,
) : ChatTopStateUIModel
