/*
 * Snapshot of download progress that groups FileStateIds into sets by status: downloading,
 * succeeded, failed, waiting for a connection or retrying.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.domain.common.entity.FileStateId

data class DownloadsState(
    val downloading: Set<FileStateId>,
    val success: Set<FileStateId>,
    val failed: Set<FileStateId>,
    val waitingConnection: Set<FileStateId>,
    val retrying: Set<FileStateId>
)
