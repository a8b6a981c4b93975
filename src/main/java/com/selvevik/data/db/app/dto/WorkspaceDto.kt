/*
 * One workspace record, with deletion marked by a flag on the record.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.RemoteRID

data class WorkspaceDto(
    val id: Long,
    val name: String,
    val description: String?,
    val image: RemoteRID?,
    val inviteCode: String?,
    val deleted: Boolean
)
