/*
 * Works through messages waiting for their attachments to upload, one message at a time, and
 * decides what happens to each message once its uploads end. invoke waits for the next such
 * message, reads its chat to choose the secret flag, and passes it to a tracker for files, voice
 * or media. Each tracker queues the attachment's file state for upload through prepareToUpload,
 * then suspends in waitUploadingComplete until a final status arrives. SUCCESS moves the message
 * to READY_TO_SEND, FAILED marks both the message and its sending process failed through
 * notifyFailed, and CANCELED deletes the message. Because one message is fully settled before the
 * next is read, uploads from different messages never overlap here.
 */
package com.selvevik.data.messages.sending.tracker

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageDto.Status.READY_TO_SEND
import com.selvevik.data.db.environment.dto.message.attachmentsType
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.UploadStatus.CANCELED
import com.selvevik.data.files.db.FileStateDto.UploadStatus.FAILED
import com.selvevik.data.files.db.FileStateDto.UploadStatus.IN_PROGRESS
import com.selvevik.data.files.db.FileStateDto.UploadStatus.NOT_UPLOADED
import com.selvevik.data.files.db.FileStateDto.UploadStatus.SUCCESS
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.files.source.waitUploadingComplete
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.data.messages.sending.MessageSendingStateSource
import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

/**
 * Holds no state of its own beyond its injected sources, so all progress lives in the database
 * rows it reads and updates. invoke only returns when its coroutine is cancelled or an exception
 * escapes it.
 */
@InjectConstructor
internal class UploadingAttachmentsTracker(
    private val environment: Environment,
    private val messageDao: MessageDao,
    private val chatStateDao: ChatStateDao,
    private val fileStateDBSource: FileStateDBSource,
    private val fileDao: FileDao,
    private val voiceDao: VoiceDao,
    private val mediaDao: MediaDao,
    private val exceptionHandler: ExceptionHandler,
    private val messagesDBSource: MessagesDBSource,
    private val internalFileStore: InternalFileStore,
    private val messagesSaver: MessagesSaver,
    private val messageSendingStateSource: MessageSendingStateSource
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        while (isActive) {
            // Suspends until a message that is not deleted is in READY_TO_UPLOAD_ATTACHMENT.
            // Handling that message changes its status, so the next pass of the loop picks up a
            // different message.
            val nextMessageToUpload = messageDao.getFirstNotDeletedMessageInStatus(MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT)
                .filterNotNull()
                .first()
            val chatState = chatStateDao.getChatStateOnce(nextMessageToUpload.chatStateId)
            // Only SECRET_P2P chats upload secretly. LOADING_ERROR and DRAFT_STATE throw here,
            // outside any runSafe, so the exception leaves invoke and ends the loop.
            val isSecretP2P = when (chatState.type) {
                ChatStateDto.Type.P2P, ChatStateDto.Type.GROUP, ChatStateDto.Type.CHANNEL, ChatStateDto.Type.COMMENTS, ChatStateDto.Type.SAVED -> false
                ChatStateDto.Type.SECRET_P2P -> true
                ChatStateDto.Type.LOADING_ERROR, ChatStateDto.Type.DRAFT_STATE -> throw IllegalStateException("Unsupported chat state type ${chatState.type.name}")
            }
            when (nextMessageToUpload.type.attachmentsType) {
                MessageDto.AttachmentsType.FILE -> trackUploadingFile(nextMessageToUpload.internalId, isSecretP2P)
                MessageDto.AttachmentsType.VOICE -> trackUploadingVoice(nextMessageToUpload.internalId, isSecretP2P)
                MessageDto.AttachmentsType.IMAGE, MessageDto.AttachmentsType.VIDEO, MessageDto.AttachmentsType.MULTIMEDIA -> trackUploadingMedia(nextMessageToUpload.internalId, isSecretP2P)
                MessageDto.AttachmentsType.NONE, MessageDto.AttachmentsType.POLL, MessageDto.AttachmentsType.CONTACT -> {
                    throw IllegalStateException("Unsupported message type ${nextMessageToUpload.type.name}!")
                }
            }
        }
    }

    /**
     * Handles every media item of the message one after another, collecting one final status per
     * item before deciding the message's fate.
     */
    private suspend fun trackUploadingMedia(internalMessageId: Long, isSecretUploading: Boolean) {
        exceptionHandler.runSafe {
            val allMedia = mediaDao.getMediaByInternalMessageId(internalMessageId)
            val allStatuses = allMedia.map { media ->
                val fileState = fileStateDBSource.getFileStateOnce(media.fileStateId)!!
                prepareToUpload(fileState, isSecretUploading)
                val status = fileStateDBSource.waitUploadingComplete(media.fileStateId)
                when (status) {
                    NOT_UPLOADED, IN_PROGRESS -> {
                        throw IllegalStateException("Incorrect complete status ${status.name}!")
                    }
                    SUCCESS -> {
                        // The flag is read from the state captured before upload. When it is set,
                        // the state is read again so the media row gets the size and dimensions
                        // produced by the upload.
                        if (fileState.compressImageUploading) {
                            val updatedFileState = fileStateDBSource.getFileStateOnce(media.fileStateId)!!
                            val mediaToSave = mergeWith(media, updatedFileState)
                            messagesDBSource.saveMedia(mediaToSave)
                        }

                        // Videos and other non-image media also need their thumbnail. A FAILED
                        // thumbnail turns the item into FAILED, while a CANCELED thumbnail leaves
                        // the item's own status unchanged.
                        if (!media.isImage) {
                            val uploadingThumbnailStatus = waitThumbnailUploadingComplete(media, isSecretUploading)
                            if (uploadingThumbnailStatus == FAILED) FAILED else status
                        } else {
                            status
                        }
                    }
                    FAILED, CANCELED -> {
                        status
                    }
                }
            }
            when {
                // A single failure fails the whole message. For example, [SUCCESS, FAILED] leads
                // to notifyFailed.
                allStatuses.any(::isUploadFailed) -> {
                    notifyFailed(internalMessageId)
                }
                // The earlier branches leave only SUCCESS, FAILED or CANCELED in the list, so any
                // entry that is not canceled here is SUCCESS. [SUCCESS, CANCELED] is sent, while
                // [CANCELED, CANCELED] or an empty media list falls through to deletion.
                allStatuses.any { !isUploadCanceled(it) } -> {
                    if (allStatuses.any(::isUploaded)) {
                        updateMessageStatus(internalMessageId, READY_TO_SEND)
                    } else {
                        throw IllegalStateException()
                    }
                }
                else -> {
                    messagesSaver.deleteMessage(internalMessageId)
                }
            }
        }.onError {
            notifyFailed(internalMessageId)
        }
    }

    private suspend fun waitThumbnailUploadingComplete(media: MediaDto, isSecretUploading: Boolean): FileStateDto.UploadStatus {
        // Uses the stored thumbnail state when the media has one and it can be found. Otherwise
        // the thumbnail is generated from the video file itself.
        val thumbnailFileState = media.thumbnailFileStateId
            ?.let { fileStateDBSource.getFileStateOnce(it) }
            ?: let {
                val parentVideoFileState = fileStateDBSource.getFileStateOnce(media.fileStateId)!!
                createVideoThumbnail(parentVideoFileState, media.internalId)
            }
        // The thumbnail goes through the same prepare and wait steps as the main file, with the
        // chat's secret flag.
        prepareToUpload(thumbnailFileState, isSecretUploading)
        return fileStateDBSource.waitUploadingComplete(thumbnailFileState.id)
    }

    private suspend fun trackUploadingFile(internalMessageId: Long, isSecretUploading: Boolean) {
        exceptionHandler.runSafe {
            // Only the first file entry of the message is tracked.
            val fileStateId = fileDao.getFiles(internalMessageId)
                .first()
                .fileStateId
            val fileState = fileStateDBSource.getFileStateOnce(fileStateId)!!
            prepareToUpload(fileState, isSecretUploading)
            val status = fileStateDBSource.waitUploadingComplete(fileStateId)
            when (status) {
                NOT_UPLOADED, IN_PROGRESS -> {
                    throw IllegalStateException("Incorrect complete status ${status.name}!")
                }
                SUCCESS -> updateMessageStatus(internalMessageId, READY_TO_SEND)
                FAILED -> notifyFailed(internalMessageId)
                CANCELED -> messagesSaver.deleteMessage(internalMessageId)
            }
        }.onError {
            notifyFailed(internalMessageId)
        }
    }

    private suspend fun trackUploadingVoice(internalMessageId: Long, isSecretUploading: Boolean) {
        exceptionHandler.runSafe {
            // requireNotNull throws when the message has no voice row, which sends it to the
            // onError failure path.
            val voice = requireNotNull(voiceDao.getVoiceByInternalMessageId(internalMessageId))
            val fileState = fileStateDBSource.getFileStateOnce(voice.fileStateId)!!
            prepareToUpload(fileState, isSecretUploading)
            val status = fileStateDBSource.waitUploadingComplete(voice.fileStateId)

            when (status) {
                NOT_UPLOADED, IN_PROGRESS -> {
                    throw IllegalStateException("Incorrect complete status ${status.name}!")
                }
                SUCCESS -> updateMessageStatus(internalMessageId, READY_TO_SEND)
                FAILED -> notifyFailed(internalMessageId)
                CANCELED -> messagesSaver.deleteMessage(internalMessageId)
            }
        }.onError { notifyFailed(internalMessageId) }
    }

    private suspend fun notifyFailed(internalMessageId: Long) {
        // The failure is recorded in two places: the message row, and the sending process keyed by
        // this environment and message id.
        updateMessageStatus(internalMessageId, MessageDto.Status.FAILED)
        messageSendingStateSource.changeProcessStatus(
            SendingProcessIdDto(environment, InternalMessageId(internalMessageId)), SendingProcessStatusDto.FAILED
        )
    }

    /**
     * Only states that are not yet uploaded, or that failed, are requeued as READY_TO_UPLOAD.
     * States already queued, uploading or uploaded are left as they are, so the following wait
     * simply observes them.
     */
    private suspend fun prepareToUpload(fileState: FileStateDto, correctSecretUploading: Boolean) {
        if (fileState.status == FileStateDto.Status.NOT_UPLOADED || fileState.status == FileStateDto.Status.UPLOADING_FAILED) {
            fileStateDBSource.updateStatus(fileState.id, FileStateDto.Status.READY_TO_UPLOAD, correctSecretUploading)
        }
    }

    private suspend fun updateMessageStatus(internalMessageId: Long, status: MessageDto.Status) {
        messagesDBSource.updateMessageStatus(internalMessageId, status)
    }

    private fun isUploaded(status: FileStateDto.UploadStatus) = status == SUCCESS

    private fun isUploadCanceled(status: FileStateDto.UploadStatus) = status == CANCELED

    private fun isUploadFailed(status: FileStateDto.UploadStatus) = status == FAILED

    /**
     * Takes the frame at time 0, writes it as a JPEG at quality 100 into a new internal file, and
     * saves a NOT_UPLOADED file state for it.
     */
    private suspend fun createVideoThumbnail(videoFileState: FileStateDto, mediaId: Long): FileStateDto {
        val metaDataRetriever = MediaMetadataRetriever()
        metaDataRetriever.setDataSource(videoFileState.localRID!!.toFile().path)
        val firstFrame = metaDataRetriever.getFrameAtTime(0)!!
        val internalFile = internalFileStore.createNewEmptyFile(THUMBNAIL_FILE_NAME)
        FileOutputStream(internalFile).use { outputStream ->
            firstFrame.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        val fileState = FileStateDto(
            localRID = internalFile.toRID(),
            name = THUMBNAIL_FILE_NAME,
            sizeInBytes = null,
            height = null,
            width = null,
            remoteRID = null,
            downloadingRID = null,
            status = FileStateDto.Status.NOT_UPLOADED,
            compressImageUploading = false,
            secretUploading = true
        )
        val savedFileState = fileStateDBSource.saveFileState(fileState)
        // Links the saved state's id to the media row, so a later call finds it through
        // thumbnailFileStateId instead of generating another thumbnail.
        messagesDBSource.updateMediaThumbnail(mediaId, savedFileState.id)
        // The saved state is returned, carrying its id, so the caller can queue it and wait on
        // that id.
        return savedFileState
    }

    private fun mergeWith(media: MediaDto, fileStateDto: FileStateDto): MediaDto {
        // The non-null assertions require the completed upload to have filled in size, height and
        // width. A missing value throws inside runSafe and fails the message.
        return media.copy(
            sizeInBytes = fileStateDto.sizeInBytes!!,
            height = fileStateDto.height!!,
            width = fileStateDto.width!!
        )
    }

    private companion object {
        @Deprecated("Video would be fixed")
        const val THUMBNAIL_FILE_NAME = "thumbnail.jpg"
    }

}
