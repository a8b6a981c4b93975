/*
 * A named space variant that also carries the image shown for the workspace.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class WorkspaceUIModel(
    override val spaceId: SpaceId,
    val name: String,
    val imageWorkspace: WorkspaceImage
) : SpaceUIModel()
