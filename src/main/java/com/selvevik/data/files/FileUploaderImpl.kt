/*
 * Uploads local files and images to the server and records the outcome in two places: the stored
 * file state and a live uploading state that carries progress and process status. uploadFile reads
 * the stored file state once, then watches its status so that a switch to UPLOADING_CANCELED
 * cancels the running upload through mapLatest. An upload prepares a local file, picks one of four
 * paths from the compress-image and secret flags, and runs inside a retry loop that either waits
 * for connectivity or retries a limited number of times on network errors. Each path ends in
 * notifySuccess, and an error that escapes leads to notifyFailed. uploadImage is a separate
 * one-shot path that returns the remote RID and writes no file state.
 */
package com.selvevik.data.files

import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.isNot
import com.selvevik.common.ktx.toRID
import com.selvevik.data.common.encodeToBase64
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.FileUploadingStateSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.trackProgress
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.upload.apis.FileUploadControllerApi
import com.selvevik.network.api.upload.apis.ImageUploadControllerApi
import com.selvevik.network.encryption.encrypt
import com.selvevik.network.encryption.mapper.toRID
import com.selvevik.network.exception.ExceptionsGroup
import com.selvevik.network.ktx.asFileMultipartRequestBody
import com.selvevik.network.ktx.grouped
import com.selvevik.network.ktx.toFileMultipartBodyPart

import java.io.File

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry

import okhttp3.MultipartBody
import okhttp3.RequestBody

import toothpick.InjectConstructor

/**
 * Holds no mutable fields, so values that belong to one upload, such as the retry counter, live in
 * local variables of each call.
 */
@InjectConstructor
internal class FileUploaderImpl(
    private val environment: Environment,
    private val fileStateDBSource: FileStateDBSource,
    private val fileUploadingStateSource: FileUploadingStateSource,
    private val networkStateHelper: NetworkStateHelper,
    private val exceptionHandler: ExceptionHandler,
    private val cipherProvider: CipherProvider,
    private val fileUploadControllerApi: FileUploadControllerApi,
    private val imageUploadControllerApi: ImageUploadControllerApi,
    private val encryptor: Encryptor,
    private val imageConverter: ImageConverter,
    private val fileMetadataExtractor: FileMetadataExtractor,
    private val internalFileStore: InternalFileStore,
) : FileUploader {

    /**
     * Returns once the upload succeeds, fails or is canceled, because first() takes the single
     * value emitted by the mapLatest block. The snapshot read here is passed to every later step,
     * so changes made in storage during the run are not seen.
     */
    override suspend fun uploadFile(fileStateId: Long) {
        val fileStateDto = fileStateDBSource.getFileState(fileStateId).first()
        exceptionHandler.runSafe {
            val fileStateFlow = fileStateDBSource.getFileState(fileStateId).map { it.status }
            // Statuses are reduced to a cancel or not-cancel boolean and deduplicated, so only a
            // flip between those two cases restarts the inner block; for example, a change from
            // UPLOADING to SYNC maps false to false and does not restart the upload.
            fileStateFlow.distinctUntilChanged()
                .map { it == FileStateDto.Status.UPLOADING_CANCELED }
                .distinctUntilChanged()
                .mapLatest {
                    if (it) {
                        // mapLatest cancels the running cancelableUpload before this branch runs,
                        // so a cancel stops the transfer and then resets the progress shown.
                        cancelUpload(fileStateDto)
                    } else {
                        cancelableUpload(fileStateDto)
                    }
                }.first()
        }.onError {
            // Any error caught by runSafe, including a network error after the retries are used
            // up, marks the file state as failed.
            notifyFailed(fileStateDto)
        }
    }

    /**
     * Compresses the image, encrypts it with a new server key and returns the RID of the original
     * image resource. It reports no progress, makes no retries and writes no file state.
     */
    override suspend fun uploadImage(file: File): RemoteRID {
        val optimizedFile = imageConverter.convertToOptimalUploadImageSize(file, alwaysOverrideFile = false)
        val response = withContext(Dispatchers.IO) {
            // Each upload gets a new key: its value encrypts the body and its keyId is sent with
            // the request.
            val key = cipherProvider.generateNewSymmetricKey(environment.server)!!
            val multipartRequestBody = optimizedFile
                .asFileMultipartRequestBody()
                .encrypt(encryptor, key.value)
            val multipartBodyPart = multipartRequestBody.toFileMultipartBodyPart(optimizedFile.name)
            return@withContext imageUploadControllerApi.uploadImage(key.keyId, multipartBodyPart)
        }
        // Conversion with alwaysOverrideFile = false can return a different file, and only that
        // file is deleted here, never the caller's.
        if (optimizedFile.absolutePath != file.absolutePath) {
            optimizedFile.delete()
        }
        return response.original.resource.toRID()
    }

    /**
     * Resets the progress to zero of the known size before it marks the process as canceled.
     */
    private fun cancelUpload(fileState: FileStateDto) {
        fileUploadingStateSource.changeState(buildDefaultUploadingState(fileState))
        fileUploadingStateSource.cancelProcess(FileStateId(fileState.id))
    }

    /**
     * Emits once when an attempt succeeds. A failed attempt starts over from the beginning: it
     * reports UPLOADING again and prepares the file again.
     */
    private suspend fun cancelableUpload(fileState: FileStateDto) {
        // Counts the plain retries made by this call and is compared with MAX_RETRIES.
        var sequencedRetries = 0
        suspend {
            notifyUploading(fileState)
            uploadOrError(fileState)
        }.asFlow().retry { exception ->
            // Waiting for the network is not limited; plain retries stop after MAX_RETRIES in a row.
            when (exception.grouped()) {
                // These errors are not retried, and the exception propagates to runSafe in
                // uploadFile.
                ExceptionsGroup.API_LOGIC, ExceptionsGroup.OTHER -> false
                ExceptionsGroup.NETWORK -> if (networkStateHelper.isNotAvailable()) {
                    notifyWaitConnection(fileState)
                    networkStateHelper.waitAvailable()
                    true
                } else {
                    // After 300 ms connectivity is checked again, so a failure from a connection
                    // that has just dropped is treated as waiting and is not counted as a retry.
                    delay(300)
                    if (networkStateHelper.isNotAvailable()) {
                        notifyWaitConnection(fileState)
                        networkStateHelper.waitAvailable()
                        true
                    } else if (sequencedRetries < MAX_RETRIES) {
                        sequencedRetries++
                        notifyRetrying(fileState)
                        delay(10_000)
                        true
                    } else {
                        false
                    }
                }
            }
        }.flowOn(Dispatchers.IO).first()
    }

    /**
     * Compressed images go to the image endpoint, or to the secret endpoint with metadata read
     * locally. Other files go to the file endpoint or to the secret one.
     */
    private suspend fun uploadOrError(fileState: FileStateDto) {
        val file = prepareForUpload(fileState)
        if (fileState.compressImageUploading) {
            if (fileState.secretUploading) {
                uploadSecretImageOrError(fileState, file)
            } else {
                uploadImageOrError(fileState, file)
            }
        } else {
            if (fileState.secretUploading) {
                uploadSecretFileOrError(fileState, file)
            } else {
                uploadFileOrError(fileState, file)
            }
        }
    }

    /**
     * Only this path switches to Dispatchers.IO itself; the other paths already run on IO through
     * flowOn in cancelableUpload.
     */
    private suspend fun uploadFileOrError(fileState: FileStateDto, file: File) {
        withContext(Dispatchers.IO) {
            val key = cipherProvider.generateNewSymmetricKey(environment.server)!!
            val multipartBodyPart = file.toFileMultipartBodyPart(fileState, key.value)
            val remoteRID = fileUploadControllerApi.uploadFile(key.keyId, multipartBodyPart)
                .resource.toRID()
            notifySuccess(fileState, remoteRID)
        }
    }

    private suspend fun uploadSecretFileOrError(fileState: FileStateDto, file: File) {
        // Secret uploads use a locally generated key, which is not sent to an upload endpoint.
        // Instead it is Base64-encoded into the returned RID together with the response URL and
        // the algorithm string.
        val key = encryptor.generateSymmetricKuznyechik()
        val multipartBodyPart = file.toFileMultipartBodyPart(fileState, key)
        val response = fileUploadControllerApi.uploadSecretFile(multipartBodyPart)
        val encodedKey = key.encodeToBase64()
        val remoteRID = ResourceRef("", response.url, encodedKey, "GOST3412-2015/ECB/PKCS7Padding").toRID()
        notifySuccess(fileState, remoteRID)
    }

    private suspend fun uploadImageOrError(fileState: FileStateDto, file: File) {
        val key = cipherProvider.generateNewSymmetricKey(environment.server)!!
        val multipartBodyPart = file.toFileMultipartBodyPart(fileState, key.value)
        // Width and height come from the server's response for the original image, while the size
        // is that of the local file already prepared for upload.
        val imageResourceRef = imageUploadControllerApi.uploadImage(key.keyId, multipartBodyPart)
        val remoteRID = imageResourceRef.original.resource.toRID()
        notifySuccess(
            fileState = fileState,
            remoteRID = remoteRID,
            sizeInBytes = file.length(),
            height = imageResourceRef.original.height,
            width = imageResourceRef.original.width,
        )
    }

    private suspend fun uploadSecretImageOrError(fileState: FileStateDto, file: File) {
        val key = encryptor.generateSymmetricKuznyechik()
        val multipartBodyPart = file.toFileMultipartBodyPart(fileState, key)
        val response = fileUploadControllerApi.uploadSecretFile(multipartBodyPart)
        val encodedKey = key.encodeToBase64()
        val remoteRID = ResourceRef("", response.url, encodedKey, "GOST3412-2015/ECB/PKCS7Padding").toRID()
        // Size, width and height here are read from the local file instead of from the response.
        val mediaMetadata = fileMetadataExtractor.extractMediaMetadata(file)
        notifySuccess(
            fileState = fileState,
            remoteRID = remoteRID,
            sizeInBytes = mediaMetadata.sizeInBytes,
            height = mediaMetadata.height,
            width = mediaMetadata.width,
        )
    }

    /**
     * Returns the file to upload and stores its RID as the new local RID before any network call.
     */
    private suspend fun prepareForUpload(fileState: FileStateDto): File {
        val file = internalFileStore.copyFileIfContentProvider(fileState.localRID!!, fileState.name)
        return if (!fileState.compressImageUploading) {
            fileStateDBSource.updateLocalRID(fileState.id, file.toRID())
            file
        } else {
            // When localRID does not point at the returned file, that file is a separate copy, so
            // it is compressed in place and keeps its own path.
            if (fileState.localRID!!.isNot(file)) {
                imageConverter.convertToOptimalUploadImageSize(file, alwaysOverrideFile = true)
                fileStateDBSource.updateLocalRID(fileState.id, file.toRID())
                file
            } else {
                // The file referenced by localRID is not overwritten. If conversion produced a new
                // file, the RID switches to it and the unconverted file is deleted.
                val optimalFile = imageConverter.convertToOptimalUploadImageSize(file, alwaysOverrideFile = false)
                if (optimalFile.absolutePath == file.absolutePath) {
                    fileStateDBSource.updateLocalRID(fileState.id, file.toRID())
                    optimalFile
                } else {
                    fileStateDBSource.updateLocalRID(fileState.id, optimalFile.toRID())
                    file.delete()
                    optimalFile
                }
            }
        }
    }

    private fun notifyUploading(fileState: FileStateDto) {
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.UPLOADING
        )
    }

    /**
     * Writes the remote RID and the SYNC status first, then reports SUCCESS to the live state.
     */
    private suspend fun notifySuccess(fileState: FileStateDto, remoteRID: RemoteRID) {
        fileStateDBSource.updateRemoteRID(
            id = fileState.id,
            status = FileStateDto.Status.SYNC,
            remoteRID = remoteRID,
        )
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.SUCCESS
        )
    }

    /**
     * Same as the shorter overload, but it also stores the size and dimensions, for the image
     * paths.
     */
    private suspend fun notifySuccess(
        fileState: FileStateDto,
        remoteRID: RemoteRID,
        sizeInBytes: Long,
        height: Int,
        width: Int,
    ) {
        fileStateDBSource.updateRemoteRID(
            id = fileState.id,
            status = FileStateDto.Status.SYNC,
            remoteRID = remoteRID,
            sizeInBytes = sizeInBytes,
            height = height,
            width = width,
        )
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.SUCCESS
        )
    }

    /**
     * Marks the stored state as failed, resets the progress and reports FAILED, in that order.
     */
    private suspend fun notifyFailed(fileState: FileStateDto) {
        fileStateDBSource.updateStatus(fileState.id, FileStateDto.Status.UPLOADING_FAILED)
        fileUploadingStateSource.changeState(buildDefaultUploadingState(fileState))
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.FAILED
        )
    }

    /**
     * While waiting for the network, the progress becomes indeterminate because no bytes are being
     * sent.
     */
    private fun notifyWaitConnection(fileState: FileStateDto) {
        fileUploadingStateSource.changeState(FileUploadingStateDto.InIndeterminateProgress(FileStateId(fileState.id)))
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.WAIT_CONNECTION
        )
    }

    private fun notifyRetrying(fileState: FileStateDto) {
        fileUploadingStateSource.changeState(FileUploadingStateDto.InIndeterminateProgress(FileStateId(fileState.id)))
        fileUploadingStateSource.changeProcessStatus(
            id = FileStateId(fileState.id),
            status = UploadingProcessStatusDto.RETRYING
        )
    }

    /**
     * Shows zero out of the stored size, or 0 of 0 when the size is unknown.
     */
    private fun buildDefaultUploadingState(fileState: FileStateDto): FileUploadingStateDto {
        return FileUploadingStateDto.InProgress(
            id = FileStateId(fileState.id),
            totalSizeInBytes = fileState.sizeInBytes ?: 0,
            uploadedSizeInBytes = 0,
        )
    }

    /**
     * Requires fileState.name to be non-null, because it becomes the part's file name.
     */
    private fun File.toFileMultipartBodyPart(
        fileState: FileStateDto,
        encryptionKey: ByteArray,
    ): MultipartBody.Part {
        val multipartRequestBody = asFileMultipartRequestBody()
            .trackProgress(fileState)
            .encrypt(encryptor, encryptionKey)
        return multipartRequestBody.toFileMultipartBodyPart(fileState.name!!)
    }

    /**
     * With no known size, no progress is reported and the body is returned unwrapped. Counts are
     * capped at the total; for example, 5200 counted bytes against a 5000-byte size report 5000 of
     * 5000.
     */
    private fun RequestBody.trackProgress(fileState: FileStateDto): RequestBody {
        fileState.sizeInBytes?.let { totalBytes ->
            return trackProgress { bytesCount ->
                fileUploadingStateSource.changeState(
                    FileUploadingStateDto.InProgress(
                        FileStateId(fileState.id),
                        totalSizeInBytes = totalBytes,
                        uploadedSizeInBytes = min(bytesCount, totalBytes)
                    )
                )
            }
        }
        return this
    }

    private companion object {
        /**
         * Limit for plain network retries made while the network is reported available.
         */
        const val MAX_RETRIES = 3
    }
}
