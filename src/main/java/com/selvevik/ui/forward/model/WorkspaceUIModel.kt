/*
 * Workspace list item in two forms: a loaded one with image, name and two deletion flags, and an
 * error one holding only id and selection.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

sealed interface WorkspaceUIModel : SpaceUIModel {
    data class Loaded(
        override val spaceId: SpaceId,
        override val isSelected: Boolean,
        val image: WorkspaceImage,
        val name: String,
        val deleted: Boolean,
        val meDeleted: Boolean
    ) : WorkspaceUIModel

    /**
     * With no image or name, this state exposes only what SpaceUIModel requires.
     */
    data class LoadingError(
        override val spaceId: SpaceId,
        override val isSelected: Boolean
    ) : WorkspaceUIModel
}
