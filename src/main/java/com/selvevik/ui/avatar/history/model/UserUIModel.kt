package com.selvevik.ui.avatar.history.model

/**
 * The owner of the avatar history: isMe allows the owner's own actions (set as main, delete).
 */
data class UserUIModel(
    val isMe: Boolean,
    val name: String,
)
