package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

interface WorkspaceUIModel : SpaceUIModel {

    data class Loaded(
        override val spaceId: SpaceId,
        override val isSelected: Boolean,
        val image: WorkspaceImage,
        val name: String,
        val deleted: Boolean,
        val meDeleted: Boolean
    ) : WorkspaceUIModel

    /**
     * A failed load still carries spaceId, so its itemId matches the Loaded entry for that space.
     */
    data class LoadingError(override val spaceId: SpaceId, override val isSelected: Boolean) : WorkspaceUIModel
}
