/*
 * Pairs a cross-ref row with the WorkspaceDto whose id equals its workspaceId, as Room loads them.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Embedded
import androidx.room.Relation

data class AccountWorkspaceCrossRefWithWorkspaceDto(
    @Embedded val workspaceAccountCrossRef: AccountWorkspaceCrossRefDto,
    @Relation(parentColumn = "workspaceId", entityColumn = "id") val workspace: WorkspaceDto
)
