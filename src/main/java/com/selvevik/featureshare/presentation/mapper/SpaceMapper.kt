package com.selvevik.featureshare.presentation.mapper

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.featureshare.presentation.model.GlobalspaceUIModel
import com.selvevik.featureshare.presentation.model.SpaceUIModel
import com.selvevik.featureshare.presentation.model.WorkspaceUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.spaces.uiImage

/**
 * selected is true only for the space whose id equals selectedSpace. meDeleted reaches loaded
 * workspaces only. The when has no else, so every Space subtype needs a branch.
 */
internal fun Space.toUI(
    selectedSpace: SpaceId,
    meDeleted: Boolean,
): SpaceUIModel =
    when (this) {
        is Globalspace ->
            GlobalspaceUIModel(
                id = id,
                selected = id == selectedSpace,
            )
        is Workspace.Loaded ->
            WorkspaceUIModel.Loaded(
                id = id,
                selected = id == selectedSpace,
                icon = uiImage(16f.dp),
                name = name,
                deleted = deleted,
                meDeleted = meDeleted,
            )
        is Workspace.LoadingError ->
            WorkspaceUIModel.LoadingError(
                id = id,
                selected = id == selectedSpace,
            )
    }
