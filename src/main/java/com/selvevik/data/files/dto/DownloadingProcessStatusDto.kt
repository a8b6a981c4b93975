/*
 * Enumerates the five statuses a download process can report, including waiting and retrying.
 */
package com.selvevik.data.files.dto

enum class DownloadingProcessStatusDto {
    DOWNLOADING,
    WAIT_CONNECTION,
    RETRYING,
    FAILED,
    SUCCESS,
}
