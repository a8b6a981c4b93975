/*
 * Bottom-state variant carrying two independent flags: public visibility and membership.
 */
package com.selvevik.ui.chat.bottom

data class GroupUIModel(
    val isPublic: Boolean,
    val isMember: Boolean,
) : ChatBottomStateUIModel
