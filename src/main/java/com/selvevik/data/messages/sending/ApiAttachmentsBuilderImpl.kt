package com.selvevik.data.messages.sending

import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.network.api.models.MessageMediaFile
import com.selvevik.network.api.models.MessageMediaImage
import com.selvevik.network.api.models.MessageMediaVideo
import com.selvevik.network.api.models.MessageMediaVoice
import com.selvevik.network.api.models.MessageMultimedia

import toothpick.InjectConstructor

/**
 * Builds the API model of each attachment kind, pairing every stored attachment with its file
 * state, read once per build.
 */
@InjectConstructor
class ApiAttachmentsBuilderImpl(
    private val mediaDao: MediaDao,
    private val fileDao: FileDao,
    private val voiceDao: VoiceDao,
    private val fileStateDBSource: FileStateDBSource,
) : ApiAttachmentsBuilder {

    override suspend fun buildFile(internalMessageId: Long): MessageMediaFile {
        // Only the first stored file is sent. first() throws NoSuchElementException when the
        // message has no file row.
        val file = fileDao.getFiles(internalMessageId).first()
        val fileState = fileStateDBSource.getFileStateOnce(file.fileStateId)!!
        return file.toApi(fileState)
    }

    override suspend fun buildImage(internalMessageId: Long): MessageMediaImage {
        // Image and video both come from the media table, so the first media row is taken whatever
        // its kind.
        val imageDto = mediaDao.getMediaByInternalMessageId(internalMessageId).first()
        val fileState = fileStateDBSource.getFileStateOnce(imageDto.fileStateId)!!
        return imageDto.toImageApi(fileState)

    }

    override suspend fun buildVideo(internalMessageId: Long): MessageMediaVideo {
        val videoDto = mediaDao.getMediaByInternalMessageId(internalMessageId).first()
        val fileState = fileStateDBSource.getFileStateOnce(videoDto.fileStateId)!!
        // Stays null when the video has no thumbnail id, and then no file-state lookup is made.
        val thumbnailFileState =
            videoDto.thumbnailFileStateId?.let { fileStateDBSource.getFileStateOnce(it) }
        return videoDto.toVideoApi(fileState, thumbnailFileState)

    }

    override suspend fun buildVoice(internalMessageId: Long): MessageMediaVoice {
        // Throws IllegalArgumentException when the message has no voice row.
        val voiceDto = requireNotNull(voiceDao.getVoiceByInternalMessageId(internalMessageId))
        val fileState = fileStateDBSource.getFileStateOnce(voiceDto.fileStateId)!!
        return voiceDto.toVoiceApi(fileState)
    }

    override suspend fun buildMultimedia(internalMessageId: Long): List<MessageMultimedia> {
        // Keeps the stored order of the media. The result is empty when there is no media or every
        // upload was cancelled. Thumbnail state is read only for media that is kept.
        return mediaDao.getMediaByInternalMessageId(internalMessageId).mapNotNull { mediaDto ->
            val fileState = fileStateDBSource.getFileStateOnce(mediaDto.fileStateId)!!
            // Media whose upload was cancelled is left out
            if (fileState.status == FileStateDto.Status.UPLOADING_CANCELED) {
                null
            } else {
                val thumbnailFileState =
                    mediaDto.thumbnailFileStateId?.let { fileStateDBSource.getFileStateOnce(it) }
                mediaDto.toMultimediaApi(fileState, thumbnailFileState)
            }
        }
    }

    /**
     * The message-based overloads use attachments already loaded with the message instead of
     * querying the DAOs. They follow the same rules as the id-based ones: first() or
     * requireNotNull throws when the attachment is absent.
     */
    override suspend fun buildFile(message: MessageWithAttachmentsDto): MessageMediaFile {
        val file = message.files.first()
        val fileState = fileStateDBSource.getFileStateOnce(file.fileStateId)!!
        return file.toApi(fileState)
    }

    override suspend fun buildImage(message: MessageWithAttachmentsDto): MessageMediaImage {
        val imageDto = message.media.first()
        val fileState = fileStateDBSource.getFileStateOnce(imageDto.fileStateId)!!
        return imageDto.toImageApi(fileState)
    }

    override suspend fun buildVideo(message: MessageWithAttachmentsDto): MessageMediaVideo {
        val videoDto = message.media.first()
        val fileState = fileStateDBSource.getFileStateOnce(videoDto.fileStateId)!!
        val thumbnailFileState =
            videoDto.thumbnailFileStateId?.let { fileStateDBSource.getFileStateOnce(it) }
        return videoDto.toVideoApi(fileState, thumbnailFileState)
    }

    override suspend fun buildMultimedia(message: MessageWithAttachmentsDto): List<MessageMultimedia> {
        return message.media.mapNotNull { mediaDto ->
            val fileState = fileStateDBSource.getFileStateOnce(mediaDto.fileStateId)!!
            // Media whose upload was cancelled is left out
            if (fileState.status == FileStateDto.Status.UPLOADING_CANCELED) {
                null
            } else {
                val thumbnailFileState =
                    mediaDto.thumbnailFileStateId?.let { fileStateDBSource.getFileStateOnce(it) }
                mediaDto.toMultimediaApi(fileState, thumbnailFileState)
            }
        }
    }

    override suspend fun buildVoice(message: MessageWithAttachmentsDto): MessageMediaVoice {
        val voiceDto = requireNotNull(message.voice)
        val fileState = fileStateDBSource.getFileStateOnce(voiceDto.fileStateId)!!
        return voiceDto.toVoiceApi(fileState)
    }
}
