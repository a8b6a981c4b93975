package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.common.entity.SpaceId

/**
 * Space entry with no name or image; spaceId alone identifies it.
 */
data class GlobalspaceUIModel(override val spaceId: SpaceId, override val isSelected: Boolean) : SpaceUIModel
