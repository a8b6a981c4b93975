/*
 * Lists the five upload process statuses, matching the download process statuses.
 */
package com.selvevik.data.files.dto

enum class UploadingProcessStatusDto {
    UPLOADING,
    WAIT_CONNECTION,
    RETRYING,
    FAILED,
    SUCCESS,
}
