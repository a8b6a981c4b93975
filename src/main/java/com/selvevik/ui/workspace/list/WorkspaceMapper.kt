/*
 * Converts a domain AvailableWorkspace into the row model the list delegate draws, copying id,
 * description and name and rendering the image at 10 dp.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.spaces.uiImage

fun mapWorkspace(resultWorkspaceAvailable: AvailableWorkspace) : WorkspaceUiModel {
    return WorkspaceUiModel(
        workspaceId = resultWorkspaceAvailable.workspace.id,
        description = resultWorkspaceAvailable.workspace.description,
        image = resultWorkspaceAvailable.workspace.uiImage(10f.dp),
        name = resultWorkspaceAvailable.workspace.name,
        available = resultWorkspaceAvailable.selected
    )
}
