/*
 * Splits a stored Status into separate upload and download views. A status from the other
 * direction counts as SUCCESS in this view, so NOT_DOWNLOADED reads as uploaded and SYNC as both
 * uploaded and downloaded. JvmName gives Java callers FileStateDtoKt.uploadStatusOf and
 * downloadStatusOf.
 */
@file:JvmName("FileStateDtoKt")

package com.selvevik.data.files.db

import com.selvevik.data.files.db.FileStateDto.DownloadStatus
import com.selvevik.data.files.db.FileStateDto.Status
import com.selvevik.data.files.db.FileStateDto.Status.*
import com.selvevik.data.files.db.FileStateDto.UploadStatus

val Status.uploadStatus
    get() = when (this) {
        SYNC,
        NOT_DOWNLOADED,
        READY_TO_DOWNLOAD,
        DOWNLOADING_FAILED,
        DOWNLOADING_CANCELED ->
            UploadStatus.SUCCESS
        NOT_UPLOADED ->
            UploadStatus.NOT_UPLOADED
        UPLOADING_FAILED ->
            UploadStatus.FAILED
        UPLOADING_CANCELED ->
            UploadStatus.CANCELED
        // Ready to upload is already reported as in progress.
        READY_TO_UPLOAD ->
            UploadStatus.IN_PROGRESS
        // In this view, CLEARED cannot be told apart from UPLOADING_CANCELED.
        CLEARED ->
            UploadStatus.CANCELED
    }

val Status.downloadStatus
    get() = when (this) {
        SYNC,
        NOT_UPLOADED,
        UPLOADING_FAILED,
        UPLOADING_CANCELED,
        CLEARED,
        READY_TO_UPLOAD ->
            DownloadStatus.SUCCESS
        NOT_DOWNLOADED ->
            DownloadStatus.NOT_DOWNLOADED
        // READY_TO_DOWNLOAD likewise reads as IN_PROGRESS.
        READY_TO_DOWNLOAD ->
            DownloadStatus.IN_PROGRESS
        DOWNLOADING_FAILED ->
            DownloadStatus.FAILED
        DOWNLOADING_CANCELED ->
            DownloadStatus.CANCELED
    }

@JvmName("uploadStatusOf")
fun getUploadStatus(status: Status): UploadStatus = status.uploadStatus

@JvmName("downloadStatusOf")
fun getDownloadStatus(status: Status): DownloadStatus = status.downloadStatus
