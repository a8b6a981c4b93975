/*
 * Bundles a member count with the current typing state as one value.
 */
package com.selvevik.ui.chat.toolbar.group

import com.selvevik.domain.chat.state.entity.TypingState

data class GroupInfoUiModel(
    val numberOfMembers: Int,
    val typingState: TypingState
)
