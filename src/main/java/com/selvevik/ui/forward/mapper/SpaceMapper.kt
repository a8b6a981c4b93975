package com.selvevik.ui.forward.mapper

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.SpaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.kit.spaces.uiImage

/**
 * A space counts as selected when its id equals selectedSpace. Only loaded workspaces receive
 * meDeleted; the other kinds drop it.
 */
internal fun Space.mapToUI(selectedSpace: SpaceId, meDeleted: Boolean): SpaceUIModel {
    return when (this) {
        is Globalspace -> GlobalspaceUIModel(id, id == selectedSpace)
        is Workspace.Loaded -> WorkspaceUIModel.Loaded(id, id == selectedSpace, this.uiImage(16f.dp), this.name, this.deleted, meDeleted)
        is Workspace.LoadingError -> WorkspaceUIModel.LoadingError(id, id == selectedSpace)
    }
}
