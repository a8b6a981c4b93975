/*
 * Stores one Room row that links an account to a workspace, with the account's role there and its
 * notification flag.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = AccountWorkspaceCrossRefDto.TABLE_NAME,
    primaryKeys = ["accountId", "workspaceId"],
    indices = [Index("workspaceId")],
    foreignKeys = [
        ForeignKey(entity = WorkspaceDto::class, parentColumns = ["id"], childColumns = ["workspaceId"])
    ]
)
data class AccountWorkspaceCrossRefDto(
    val accountId: Long,
    val workspaceId: Long,
    val role: WorkspaceRoleDto,
    val autoAdded: Boolean,
    val notificationsIsEnabled: Boolean
) {
    companion object {
        const val TABLE_NAME = "workspaceAndAccount"
    }
}
