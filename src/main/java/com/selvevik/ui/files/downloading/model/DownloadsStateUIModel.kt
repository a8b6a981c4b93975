/*
 * Holds the downloads screen state: how many active downloads there are, how many of them have
 * completed, a downloading status, and the ids of files that succeeded or failed.
 */
package com.selvevik.ui.files.downloading.model

import com.selvevik.domain.common.entity.FileStateId

data class DownloadsStateUIModel(
    val numberOfActiveDownloads: Int,
    val numberOfCompletedActiveDownloads: Int,
    val status: DownloadingStatus,
    val success: Set<FileStateId>,
    val failed: Set<FileStateId>
) {

    enum class DownloadingStatus {
        NORMAL,
        RETRYING,
        WAITING_CONNECTION,
    }

}
