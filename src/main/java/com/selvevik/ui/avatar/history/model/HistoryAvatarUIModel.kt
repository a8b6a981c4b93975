package com.selvevik.ui.avatar.history.model

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.AvatarId
import kotlinx.coroutines.flow.StateFlow

/**
 * One avatar of the history, with the image it shows as its file state changes.
 */
data class HistoryAvatarUIModel(
    val id: AvatarId,
    val ridState: StateFlow<RID>,
)
