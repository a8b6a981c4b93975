/*
 * Holds a group chat toolbar's image, name, member count, pinned status and type; typing state
 * stays a StateFlow so observers see its updates.
 */
package com.selvevik.ui.chat.toolbar.group

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.ui.kit.chat.image.GroupImage
import kotlinx.coroutines.flow.StateFlow

data class GroupUiModel(
    val image: GroupImage,
    val name: String,
    val numberOfMembers: Int,
    val typingState: StateFlow<TypingState>,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val type: Group.Type,
)
