/*
 * Stores workspace membership as a Room entity, one row pairing a workspace id and a user id with
 * that user's role.
 */
package com.selvevik.data.db.app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite primary key allows only one role per user in each workspace, so inserting the same
 * pair again conflicts with the stored row, and the userId index serves queries that start from
 * the user.
 */
@Entity(
    tableName = WorkspaceUserCrossRefDto.TABLE_NAME,
    primaryKeys = [WorkspaceUserCrossRefDto.COLUMN_WORKSPACE_ID, WorkspaceUserCrossRefDto.COLUMN_USER_ID],
    indices = [
        Index(value = [WorkspaceUserCrossRefDto.COLUMN_USER_ID]),
        Index(value = [WorkspaceUserCrossRefDto.COLUMN_WORKSPACE_ID]),
    ]
)
data class WorkspaceUserCrossRefDto(
    @ColumnInfo(COLUMN_WORKSPACE_ID) val workspaceId: Long,
    @ColumnInfo(COLUMN_USER_ID) val userId: Long,
    @ColumnInfo(COLUMN_WORKSPACE_ROLE) val role: WorkspaceRoleDto,
) {
    companion object {
        const val TABLE_NAME = "workspaceAndUser"
        const val COLUMN_WORKSPACE_ID = "workspaceId"
        const val COLUMN_USER_ID = "userId"
        const val COLUMN_WORKSPACE_ROLE = "workspaceRole"
    }
}
