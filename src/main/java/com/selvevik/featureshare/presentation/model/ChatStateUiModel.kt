package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.common.entity.ChatStateId

/**
 * selected is a var that still takes part in equals and hashCode.
 */
internal data class ChatStateUiModel(
    val chatStateId: ChatStateId,
    override var selected: Boolean,
    val chat: ChatUIModel,
) : SharingItemUiModel {

    override val itemId: ChatStateId = chatStateId
}
