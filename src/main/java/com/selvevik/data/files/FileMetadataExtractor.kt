/*
 * Declares suspend functions reading file, media and voice metadata from a Uri, RID or File, plus
 * a File's MIME type.
 */
package com.selvevik.data.files

import android.net.Uri
import com.selvevik.common.RID
import com.selvevik.common.ktx.toUri
import com.selvevik.data.files.dto.FileMetadataDto
import com.selvevik.data.files.dto.MediaMetadataDto
import com.selvevik.data.files.dto.VoiceMetadataDto
import java.io.File

interface FileMetadataExtractor {
    suspend fun extractMetadata(uri: Uri): FileMetadataDto
    /**
     * RID overloads convert with toUri and delegate to the Uri variants, so implementers only
     * supply the Uri, voice and File methods.
     */
    suspend fun extractMetadata(rid: RID): FileMetadataDto = extractMetadata(rid.toUri())

    suspend fun extractMediaMetadata(uri: Uri): MediaMetadataDto
    suspend fun extractMediaMetadata(rid: RID): MediaMetadataDto = extractMediaMetadata(rid.toUri())

    suspend fun extractVoiceMetadata(rid: RID): VoiceMetadataDto

    suspend fun extractMetadata(file: File): FileMetadataDto
    suspend fun extractMediaMetadata(file: File): MediaMetadataDto
    suspend fun extractMimeType(file: File): String
}
