/*
 * Name and avatar of a workspace, as shown on the invite screen.
 */
package com.selvevik.ui.invite.channel

import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class WorkspaceUiModel(
    val name: String,
    val image: WorkspaceImage
)
