/*
 * Builds a group display model from a chat state, taking typing and pinned status from the state
 * and the rest from its group.
 */
package com.selvevik.ui.chat.toolbar.group

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.chat.uiImage

fun ChatState.toUI(): GroupUiModel {
    // The state's chat must be a Group; any other chat makes this cast throw ClassCastException.
    val group = chat as Group

    return GroupUiModel(
        image = group.uiImage(getDp(16.0f)),
        name = group.name,
        numberOfMembers = group.numberOfMembers.toInt(),
        typingState = typingState,
        pinnedMessagesStatus = pinnedMessagesStatus,
        type = group.type,
    )
}
