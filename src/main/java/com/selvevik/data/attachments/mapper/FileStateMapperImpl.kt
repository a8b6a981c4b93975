/*
 * Turns stored file-state rows into domain File.State values, either as a one-off snapshot or as a
 * live stream. The stream starts from the row's database record. Each distinct row is routed by
 * its status. Upload and download statuses are joined with live progress from their state sources,
 * and other statuses become a fixed state. The snapshot path follows the same status routing but
 * reads the current progress value instead of subscribing.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.Status.*
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.source.FileDownloadingStateSource
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.FileUploadingStateSource
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.FileStateId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

/**
 * The three sources are read-only inputs here; exceptionHandler is used only by the tracking
 * stream.
 */
@InjectConstructor
internal class FileStateMapperImpl(
    private val exceptionHandler: ExceptionHandler,
    private val fileUploadingStateSource: FileUploadingStateSource,
    private val fileDownloadingStateSource: FileDownloadingStateSource,
    private val fileStateDBSource: FileStateDBSource
) : FileStateMapper {

    /**
     * The first state is computed synchronously from the passed row, so it can differ from what
     * the database later emits for the same id.
     */
    override fun trackState(fileState: FileStateDto): StateFlow<File.State> {
        val startState = buildCurrentState(fileState)
        // distinctUntilChanged stops identical rows from restarting progress tracking, and
        // flatMapLatest cancels the previous inner flow whenever a new row arrives. startState is
        // handed to withState, which yields the returned StateFlow.
        return fileStateDBSource.getFileState(fileState.id)
            .distinctUntilChanged()
            .flatMapLatest(::trackFileState)
            .catchAll(exceptionHandler)
            .withState(startState)
    }

    /**
     * Gives a single snapshot with no subscription, using the same routing as the start of
     * trackState.
     */
    override fun mapState(fileState: FileStateDto): File.State {
        return buildCurrentState(fileState)
    }

    /**
     * Called for each distinct row inside trackState's flatMapLatest; each branch returns either a
     * one-value flow or a mapped progress flow.
     */
    fun trackFileState(fileState: FileStateDto): Flow<File.State> {
        val fileStateId = FileStateId(fileState.id)
        return when (fileState.status) {
            // A SYNC row must carry both RIDs; the !! operators throw NullPointerException if
            // either is null.
            SYNC -> flowOf(
                File.State.RemoteAndLocal(fileStateId, remoteRID = fileState.remoteRID!!, localRID = fileState.localRID!!)
            )
            // If the source has no entry for this id, the lambda supplies a default InProgress
            // state built from the row's size, with a null size taken as 0.
            UPLOADING_CANCELED,
            CLEARED,
            READY_TO_UPLOAD,
            NOT_UPLOADED -> fileUploadingStateSource
                .getUploadProgress(fileStateId) { buildDefaultUploadingState(fileState) }
                .map { buildState(fileState, it) }
            UPLOADING_FAILED -> flowOf(
                File.State.Local.UploadingFailed(fileStateId, rid = fileState.localRID!!)
            )
            // Cancelled, failed and not-yet-downloaded rows all show as idle remote files, so
            // remoteRID must be non-null.
            DOWNLOADING_CANCELED,
            DOWNLOADING_FAILED,
            NOT_DOWNLOADED -> flowOf(
                File.State.Remote.Idle(fileStateId = fileStateId, rid = fileState.remoteRID!!)
            )
            // Only READY_TO_DOWNLOAD follows live download progress.
            READY_TO_DOWNLOAD -> fileDownloadingStateSource
                .getDownloadProgress(fileStateId) { buildDefaultDownloadingState(fileState) }
                .map { buildState(fileState, it) }
        }
    }

    private fun buildState(fileState: FileStateDto, fileDownloadingState: FileDownloadingStateDto): File.State {
        val fileStateId = FileStateId(fileState.id)
        // A failed download falls back to Remote.Idle, and a complete one is reported as
        // Downloading at 100 percent rather than as a separate state.
        return when (fileDownloadingState) {
            is FileDownloadingStateDto.InIndeterminateProgress -> File.State.Remote.DownloadingWaiting(
                fileStateId = fileStateId,
                rid = fileState.remoteRID!!
            )
            is FileDownloadingStateDto.InProgress -> File.State.Remote.Downloading(
                fileStateId = fileStateId,
                rid = fileState.remoteRID!!,
                progressInPercent = fileDownloadingState.toProgressInPercent()
            )
            is FileDownloadingStateDto.Failed -> File.State.Remote.Idle(
                fileStateId = fileStateId,
                rid = fileState.remoteRID!!
            )
            is FileDownloadingStateDto.Complete -> File.State.Remote.Downloading(
                fileStateId = fileStateId,
                rid = fileState.remoteRID!!,
                progressInPercent = 100.0F
            )
        }
    }

    private fun buildState(fileState: FileStateDto, fileUploadingState: FileUploadingStateDto): File.State {
        val fileStateId = FileStateId(fileState.id)
        // Upload progress maps like download progress, except that Failed becomes
        // Local.UploadingFailed; every branch needs localRID to be non-null.
        return when (fileUploadingState) {
            is FileUploadingStateDto.InIndeterminateProgress -> File.State.Local.UploadingWaiting(
                fileStateId = fileStateId,
                rid = fileState.localRID!!
            )
            is FileUploadingStateDto.InProgress -> File.State.Local.Uploading(
                fileStateId = fileStateId,
                rid = fileState.localRID!!,
                progressInPercent = fileUploadingState.toProgressInPercent()
            )
            is FileUploadingStateDto.Failed -> File.State.Local.UploadingFailed(
                fileStateId = fileStateId,
                rid = fileState.localRID!!
            )
            is FileUploadingStateDto.Complete -> File.State.Local.Uploading(
                fileStateId = fileStateId,
                rid = fileState.localRID!!,
                progressInPercent = 100.0F
            )
        }
    }

    /**
     * Reads .value from the progress sources, so the result reflects the progress held at call
     * time.
     */
    private fun buildCurrentState(fileState: FileStateDto): File.State {
        val fileStateId = FileStateId(fileState.id)
        return when (fileState.status) {
            SYNC -> File.State.RemoteAndLocal(fileStateId, remoteRID = fileState.remoteRID!!, localRID = fileState.localRID!!)
            UPLOADING_CANCELED,
            CLEARED,
            READY_TO_UPLOAD,
            NOT_UPLOADED -> buildState(fileState, fileUploadingStateSource.getUploadProgress(fileStateId) { buildDefaultUploadingState(fileState) }.value)
            UPLOADING_FAILED -> File.State.Local.UploadingFailed(fileStateId, rid = fileState.localRID!!)
            // READY_TO_DOWNLOAD is the only status whose snapshot depends on download progress.
            READY_TO_DOWNLOAD -> buildState(fileState, fileDownloadingStateSource.getDownloadProgress(fileStateId) { buildDefaultDownloadingState(fileState) }.value)
            DOWNLOADING_CANCELED,
            DOWNLOADING_FAILED,
            NOT_DOWNLOADED -> File.State.Remote.Idle(fileStateId, rid = fileState.remoteRID!!)
        }
    }

    /**
     * The toFloat call comes before the division so that Long division does not truncate; 512 of
     * 2048 bytes gives 0.25 times 100, which is 25.0.
     */
    private fun FileUploadingStateDto.InProgress.toProgressInPercent() =
        ((uploadedSizeInBytes.toFloat() / totalSizeInBytes) * 100)

    private fun FileDownloadingStateDto.InProgress.toProgressInPercent() =
        ((downloadedSizeInBytes.toFloat() / totalSizeInBytes) * 100)

    /**
     * The row's size and 0L are passed to InProgress positionally, and a null sizeInBytes becomes
     * 0L.
     */
    private fun buildDefaultUploadingState(fileState: FileStateDto): FileUploadingStateDto =
        FileUploadingStateDto.InProgress(FileStateId(fileState.id), fileState.sizeInBytes ?: 0L, 0L)

    private fun buildDefaultDownloadingState(fileState: FileStateDto): FileDownloadingStateDto =
        FileDownloadingStateDto.InProgress(FileStateId(fileState.id), fileState.sizeInBytes ?: 0L, 0L)
}

/**
 * Returns the first entry whose id matches, so later duplicates are ignored; when no entry
 * matches, the !! operator throws NullPointerException.
 */
fun List<FileStateDto>.requireFileState(fileStateId: Long): FileStateDto = find { it.id == fileStateId }!!
