/*
 * Builds the workspace avatar for an invitation from its id, image and name.
 */
package com.selvevik.ui.auth.mapper

import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.spaces.image.WorkspaceImage
import com.selvevik.ui.kit.spaces.image.buildWorkspaceImage

/**
 * The corner size is fixed: 12f passed through getDp.
 */
internal fun WorkspaceInvitation.uiAvatarImage(): WorkspaceImage = buildWorkspaceImage(
    workspaceId,
    workspaceImage,
    workspaceName,
    getDp(12f)
)
