/*
 * Maps domain spaces to global search UI models. A Globalspace becomes a GlobalspaceUIModel and a
 * loaded workspace a WorkspaceUIModel with a 10 dp image; toUISelectedWorkspace wraps a space
 * model with a selection flag for the filter.
 */
package com.selvevik.ui.global.search.mapper

import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.global.search.model.GlobalspaceUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.WorkspaceUIModel
import com.selvevik.ui.global.search.model.filter.SpaceFilterUIModel
import com.selvevik.ui.kit.spaces.uiImage

fun Workspace.Loaded.toUIWorkspace(): WorkspaceUIModel = WorkspaceUIModel(
    spaceId = id,
    name = name,
    imageWorkspace = this.uiImage(10f.getDp()),
)

/**
 * Any space other than a Globalspace or a Workspace.Loaded maps to null, so callers must handle a
 * missing model.
 */
fun Space.toUISpace(): SpaceUIModel? = when (this) {
    is Globalspace -> GlobalspaceUIModel(
        spaceId = this.id,
    )
    is Workspace.Loaded -> toUIWorkspace()
    else -> null
}

fun SpaceUIModel.toUISelectedWorkspace(selected: Boolean): SpaceFilterUIModel =
    SpaceFilterUIModel(
        spaceId = spaceId,
        space = this,
        selected = selected,
    )
