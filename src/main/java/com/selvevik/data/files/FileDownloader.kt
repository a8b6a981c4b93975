/*
 * Downloads the remote resource of a stored file state into a local file, and reports each phase
 * to the database and to the downloading-state source. downloadFile reads one snapshot of the
 * state, picks or creates the target file, then watches the database status: a switch to
 * DOWNLOADING_CANCELED cancels the running download through mapLatest, otherwise
 * cancelableDownload runs. cancelableDownload wraps an OkHttp call in a callbackFlow whose retry
 * policy waits for connectivity or retries a bounded number of consecutive times. Errors reaching
 * runSafe's onError mark the state DOWNLOADING_FAILED.
 */
package com.selvevik.data.files

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import com.selvevik.common.ktx.toUri
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.dto.DownloadingProcessStatusDto
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.data.files.source.FileDownloadingStateSource
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.network.configuration.client.download.DownloadApiClient
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.exception.DownloadRequestFailedException
import com.selvevik.network.exception.ExceptionsGroup
import com.selvevik.network.ktx.grouped
import com.selvevik.network.trackProgressBody
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import toothpick.InjectConstructor

@InjectConstructor
class FileDownloader(
    private val internalFileStore: InternalFileStore,
    private val fileStateDBSource: FileStateDBSource,
    private val downloadApiClient: DownloadApiClient,
    private val fileDownloadingStateSource: FileDownloadingStateSource,
    private val networkStateHelper: NetworkStateHelper,
    private val exceptionHandler: ExceptionHandler
) {

    private companion object {
        /**
         * Still read by the retry policy as the cap on consecutive retries.
         */
        @Deprecated("now max retries setuped by state")
        const val MAX_RETRIES = 3
    }

    /**
     * Suspends until either the download or the cancel branch finishes once, because first() takes
     * the first value mapLatest emits.
     */
    suspend fun downloadFile(fileStateId: Long): Unit = withContext(Dispatchers.IO) {
        val fileStateDto = fileStateDBSource.getFileState(fileStateId).first()
        exceptionHandler.runSafe {
            // Reuses a file recorded by an earlier attempt; File.sink() without append truncates
            // it, so the download always starts from an empty file.
            val downloadingFile = fileStateDto.downloadingRID
                ?.toFile()
                ?: createDownloadingFile(fileStateDto)
            // Both distinctUntilChanged steps let only a flip between canceled and not canceled
            // restart work. When the status becomes canceled, mapLatest cancels the running
            // download block before running cancelDownload.
            fileStateDBSource.getFileState(fileStateId)
                .map { dto -> dto.status }
                .distinctUntilChanged()
                .map { status -> status == FileStateDto.Status.DOWNLOADING_CANCELED }
                .distinctUntilChanged()
                .mapLatest { shouldNotDownloading ->
                    when {
                        // Uses the snapshot read at the start, not the latest emitted state.
                        shouldNotDownloading -> cancelDownload(fileStateDto)
                        else -> cancelableDownload(fileStateDto, downloadingFile)
                    }
                }
                .first()
        }.onError {
            notifyFailed(fileStateDto)
        }
    }

    /**
     * Resets progress to zero of the known total before cancelling the process entry.
     */
    private fun cancelDownload(fileState: FileStateDto) {
        fileDownloadingStateSource.changeState(buildDefaultDownloadingState(fileState))
        fileDownloadingStateSource.cancelProcess(FileStateId(fileState.id))
    }

    private suspend fun cancelableDownload(
        fileState: FileStateDto,
        targetFile: File
    ) {
        var sequencedRetries = 0
        // awaitClose keeps the flow open until send or cancellation. On close it cancels the
        // OkHttp call, which also stops a blocking read when mapLatest cancels this download.
        return callbackFlow<Unit> {
            val cancelableNotifier = this
            notifyDownloading(fileState)

            val request = Request.Builder()
                .url(fileState.remoteRID!!.toUri().toString())
                .build()
            val call = downloadApiClient.okhttpClient.newCall(request)
            // A failure thrown here cancels the producer scope and fails the flow, which hands the
            // throwable to retry below.
            launch {
                try {
                    FirebasePerfOkHttpClient.execute(call).use { response ->
                        if (response.isSuccessful.not())
                            throw DownloadRequestFailedException(response.code)

                        sequencedRetries = 0 //reset sequenced errors count

                        // Wraps the body so progress is reported when the total size is known.
                        val inputBody = response.extraDownloadableBody(fileState)
                        // use closes the file before notifySuccess records it as synced.
                        targetFile.sink()
                            .buffer()
                            .use { outputDownloadTarget ->
                                outputDownloadTarget.writeAll(inputBody.source())
                            }

                        notifySuccess(fileState, targetFile)
                    }
                    // Emits the single value that first() at the end of the chain waits for.
                    this@callbackFlow.send(Unit)
                } catch (throwable: Throwable) {
                    // After cancellation the call's own failure is expected, so it is dropped
                    // rather than retried.
                    if (isActive) //if job cancelled safe to ignore
                        throw throwable
                }
            }
            cancelableNotifier.awaitClose {
                call.cancel()
            }
        }
            .retry { throwable ->
                when (throwable.grouped()) {
                    ExceptionsGroup.NETWORK -> {
                        if (networkStateHelper.isNotAvailable()) {
                            notifyWaitConnection(fileState)
                            networkStateHelper.waitAvailable()
                            return@retry true
                        } else {
                            delay(300)
                        }
                    }
                    ExceptionsGroup.API_LOGIC -> return@retry false
                    ExceptionsGroup.OTHER -> return@retry false
                }
                // Checked again because the network may drop during the 300 ms pause. Example
                // while online: three consecutive failures raise the count to 1, 2 and 3, each
                // after about 10.3 s. A fourth failure returns false.
                if (networkStateHelper.isNotAvailable()) {
                    notifyWaitConnection(fileState)
                    networkStateHelper.waitAvailable()
                    true
                } else if (sequencedRetries < MAX_RETRIES) {
                    sequencedRetries++
                    notifyRetrying(fileState)
                    delay(10000)
                    true
                } else {
                    false
                }
            }
            .flowOn(Dispatchers.IO)
            .first()
    }

    /**
     * Runs at the start of every attempt, so the status returns to DOWNLOADING after RETRYING or
     * WAIT_CONNECTION.
     */
    private fun notifyDownloading(fileState: FileStateDto) {
        fileDownloadingStateSource.changeProcessStatus(
            FileStateId(fileState.id),
            DownloadingProcessStatusDto.DOWNLOADING
        )
    }

    /**
     * Writes the local RID and SYNC status first, then marks the process SUCCESS.
     */
    private suspend fun notifySuccess(
        fileState: FileStateDto,
        targetFile: File
    ) {
        fileStateDBSource.updateLocalRID(
            id = fileState.id,
            status = FileStateDto.Status.SYNC,
            localRID = targetFile.toRID()
        )
        fileDownloadingStateSource.changeProcessStatus(
            FileStateId(fileState.id),
            DownloadingProcessStatusDto.SUCCESS
        )
    }

    /**
     * Sets the database status, resets progress, then publishes FAILED.
     */
    private suspend fun notifyFailed(fileState: FileStateDto) {
        fileStateDBSource.updateStatus(fileState.id, FileStateDto.Status.DOWNLOADING_FAILED)
        fileDownloadingStateSource.changeState(buildDefaultDownloadingState(fileState))
        fileDownloadingStateSource.changeProcessStatus(
            FileStateId(fileState.id),
            DownloadingProcessStatusDto.FAILED
        )
    }

    /**
     * Progress is shown as indeterminate because no bytes arrive while the device is offline.
     */
    private fun notifyWaitConnection(fileState: FileStateDto) {
        fileDownloadingStateSource.changeState(
            FileDownloadingStateDto.InIndeterminateProgress(FileStateId(fileState.id))
        )
        fileDownloadingStateSource.changeProcessStatus(
            FileStateId(fileState.id),
            DownloadingProcessStatusDto.WAIT_CONNECTION
        )
    }

    /**
     * Progress is shown as indeterminate during the delay before the next attempt.
     */
    private fun notifyRetrying(fileState: FileStateDto) {
        fileDownloadingStateSource.changeState(
            FileDownloadingStateDto.InIndeterminateProgress(FileStateId(fileState.id))
        )
        fileDownloadingStateSource.changeProcessStatus(
            FileStateId(fileState.id),
            DownloadingProcessStatusDto.RETRYING
        )
    }

    /**
     * The total comes from the stored size, not the response headers. Progress is clamped to it:
     * with sizeInBytes 1000 and 1200 bytes received, the state reports 1000 of 1000. With no
     * stored size, the raw body is used and no progress is sent.
     */
    private fun Response.extraDownloadableBody(fileState: FileStateDto): ResponseBody {
        return when (val totalSize = fileState.sizeInBytes) {
            null -> body!!
            else -> trackProgressBody { bytesProgress ->
                fileDownloadingStateSource.changeState(
                    FileDownloadingStateDto.InProgress(
                        FileStateId(fileState.id),
                        totalSize,
                        min(bytesProgress, totalSize)
                    )
                )
            }
        }
    }

    private suspend fun createDownloadingFile(fileStateDto: FileStateDto): File {
        val downloadingFile = internalFileStore.createNewEmptyFile(fileStateDto.name)
        fileStateDBSource.updateDownloadingUri(fileStateDto.id, downloadingFile.toRID())
        return downloadingFile
    }

    /**
     * An unknown size gives a total of 0.
     */
    private fun buildDefaultDownloadingState(
        fileState: FileStateDto
    ): FileDownloadingStateDto {
        return FileDownloadingStateDto.InProgress(
            id = FileStateId(fileState.id),
            totalSizeInBytes = fileState.sizeInBytes
                ?: 0L,
            downloadedSizeInBytes = 0L
        )
    }
}
