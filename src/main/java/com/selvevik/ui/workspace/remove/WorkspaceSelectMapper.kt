/*
 * Builds one selection row from an available workspace, using its id, its name, an image sized at
 * 10 dp and the given selection flag.
 */
package com.selvevik.ui.workspace.remove

import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.spaces.uiImage

fun mapWorkspace(resultWorkspaceAvailable: AvailableWorkspace, select: Boolean) =
    WorkspaceSelectUiModel(
        workspaceId = resultWorkspaceAvailable.workspace.id,
        image = resultWorkspaceAvailable.workspace.uiImage(10f.dp),
        name = resultWorkspaceAvailable.workspace.name,
        selected = select
    )
