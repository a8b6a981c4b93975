package com.selvevik.ui.main

import com.selvevik.domain.common.entity.WorkspaceId

/**
 * Wraps a possibly null [WorkspaceId] so it can be provided through DI.
 */
data class WorkspaceIdWrapper(
    val workspaceId: WorkspaceId?,
)
