/*
 * Reads name, size, MIME type, dimensions, rotation, duration and audio waveform for local files
 * and content-provider URIs on Android. The Uri entry points branch on the scheme: file URIs go to
 * the File overloads, which read the file directly, and content URIs go to private helpers that
 * query the ContentResolver. Blocking work runs on Dispatchers.IO. MIME types come from the file
 * extension for files and from the resolver for content URIs. The rotation angle decides whether
 * width and height are swapped, so media dimensions are reported as displayed.
 */
package com.selvevik.data.files

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.exifinterface.media.ExifInterface

import com.selvevik.common.RID
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toUri
import com.selvevik.data.files.dto.FileMetadataDto
import com.selvevik.data.files.dto.MediaMetadataDto
import com.selvevik.data.files.dto.VoiceMetadataDto

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import linc.com.amplituda.Amplituda
import linc.com.amplituda.callback.AmplitudaErrorListener
import linc.com.amplituda.callback.AmplitudaSuccessListener

import toothpick.InjectConstructor

@InjectConstructor
internal class FileMetadataExtractorImpl(
    private val context: Context
) : FileMetadataExtractor {

    /**
     * Resolved from the context on first access, then reused by the content-URI helpers.
     */
    private val contentResolver: ContentResolver by lazy {
        context.contentResolver
    }

    /**
     * The scheme is matched by prefix. A null or unmatched scheme reaches error(), which throws
     * IllegalStateException, and a file URI without a path fails at the non-null assertion.
     */
    override suspend fun extractMetadata(uri: Uri): FileMetadataDto {
        return when {
            uri.scheme?.startsWith("file") == true -> {
                extractMetadata(File(uri.path!!))
            }
            uri.scheme?.startsWith("content") == true -> {
                extractMetadataForContentProvider(uri)
            }
            else -> {
                error("Unsupported scheme ${uri.scheme}!")
            }
        }
    }

    /**
     * The retriever reports duration as a millisecond string, for example "4200", which becomes a
     * 4.2-second Duration. If the key is missing, the non-null assertion throws. Size, MIME type
     * and waveform are read from the File that the RID maps to.
     */
    override suspend fun extractVoiceMetadata(rid: RID): VoiceMetadataDto {
        return withContext(Dispatchers.IO) {
            val metadataRetriever = MediaMetadataRetriever()
            metadataRetriever.setDataSource(context, rid.toUri())

            val duration = metadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                .toLong()
                .toDuration(DurationUnit.MILLISECONDS)

            val file = rid.toFile()
            val size = file.length()
            val mimeType = extractMimeType(file)
            val waveform = extractWaveform(file)

            VoiceMetadataDto(size, mimeType, duration, waveform)
        }
    }

    /**
     * Turns Amplituda's callback API into a suspend call. The coroutine resumes from whichever
     * listener fires, so callers get either the amplitudes or an empty list.
     */
    private suspend fun extractWaveform(audioFile: File): List<Int> {
        return suspendCoroutine { continuation ->
            Amplituda(context).processAudio(audioFile)
                .get(
                    AmplitudaSuccessListener { result ->
                        continuation.resume(result.amplitudesAsList())
                    },
                    // A failed decode yields an empty waveform instead of an error
                    AmplitudaErrorListener {
                        continuation.resume(listOf())
                    }
                )
        }
    }

    /**
     * File.length() returns 0 for a missing file, so this path still builds a DTO rather than
     * throwing at that step.
     */
    override suspend fun extractMetadata(file: File): FileMetadataDto {
        return withContext(Dispatchers.IO) {
            val mimeType = extractMimeType(file)
            FileMetadataDto(
                name = file.name,
                sizeInBytes = file.length(),
                mimeType = mimeType
            )
        }
    }

    override suspend fun extractMediaMetadata(uri: Uri): MediaMetadataDto {
        return when {
            uri.scheme?.startsWith("file") == true -> {
                extractMediaMetadata(File(uri.path!!))
            }
            uri.scheme?.startsWith("content") == true -> {
                extractMediaMetadataForContentProvider(uri)
            }
            else -> {
                error("Unsupported scheme ${uri.scheme}!")
            }
        }
    }

    override suspend fun extractMediaMetadata(file: File): MediaMetadataDto {
        return withContext(Dispatchers.IO) {
            // Only the three pure rotations map to an angle. Mirrored or transposed orientations
            // and a missing tag fall through to 0.
            val exif = ExifInterface(file)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val angle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

            val options = BitmapFactory.Options().apply {
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels. For
                // files that BitmapFactory cannot decode, both stay at -1.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.path, options)
            // Dimensions are swapped for media rotated by a quarter turn
            val (width, height) = if (angle == 90 || angle == 270) {
                options.outHeight to options.outWidth
            } else {
                options.outWidth to options.outHeight
            }

            val mimeType = extractMimeType(file)
            // Duration is stored in whole seconds using integer division, so 12,345 ms becomes 12.
            // It is null for non-video types or when the key is absent.
            val duration = if (mimeType.startsWith(MIME_TYPE_VIDEO)) {
                MediaMetadataRetriever().run {
                    setDataSource(file.path)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.div(1_000)
                }
            } else {
                null
            }
            MediaMetadataDto(
                name = file.name,
                height = height,
                width = width,
                sizeInBytes = file.length(),
                mimeType = mimeType,
                duration = duration,
                rotate = angle
            )
        }
    }

    private suspend fun extractMediaMetadataForContentProvider(uri: Uri): MediaMetadataDto {
        return withContext(Dispatchers.IO) {
            // The resolver's type is required here. A provider that returns null makes the
            // non-null assertion throw.
            val mimeType = contentResolver.getType(uri)!!
            val isVideo = mimeType.startsWith(MIME_TYPE_VIDEO)
            val angle: Int
            // Videos take their angle from the retriever's rotation metadata, and images take it
            // from EXIF read through a stream. Both give 0, 90, 180 or 270 for the cases handled
            // below.
            if (isVideo) {
                angle = MediaMetadataRetriever().run {
                    setDataSource(context, uri)
                    // The rotation key is parsed directly as an integer. A missing key throws at
                    // the non-null assertion.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!.toInt()
                }
            } else {
                val inputStream = context.contentResolver.openInputStream(uri)!!
                val exif = ExifInterface(inputStream)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                angle = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }

            val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT
            )
            // The DURATION column is requested only for videos because it is read only in that
            // case.
            val projectionVideo = if (isVideo) projection + MediaStore.MediaColumns.DURATION else projection
            contentResolver.query(uri, projectionVideo, null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                // Milliseconds become whole seconds, so 90,500 becomes 90.
                val duration = if (isVideo) cursor.getLongValue(MediaStore.MediaColumns.DURATION) / 1000 else null
                val height: Int
                val width: Int
                // The stored WIDTH and HEIGHT columns are swapped for quarter turns, matching the
                // bounds swap in the File overload.
                if (angle == 90 || angle == 270) {
                    height = cursor.getIntValue(MediaStore.MediaColumns.WIDTH)
                    width = cursor.getIntValue(MediaStore.MediaColumns.HEIGHT)
                } else {
                    height = cursor.getIntValue(MediaStore.MediaColumns.HEIGHT)
                    width = cursor.getIntValue(MediaStore.MediaColumns.WIDTH)
                }
                MediaMetadataDto(
                    name = cursor.getStringValue(OpenableColumns.DISPLAY_NAME),
                    width = width,
                    height = height,
                    mimeType = mimeType,
                    sizeInBytes = cursor.getLongValue(OpenableColumns.SIZE),
                    duration = duration,
                    rotate = angle
                )
            }
        }
    }

    /**
     * MIME_TYPE is in the projection, but the DTO uses the resolver's getType value instead.
     */
    private suspend fun extractMetadataForContentProvider(uri: Uri): FileMetadataDto {
        return withContext(Dispatchers.IO) {
            val mimeType = contentResolver.getType(uri)!!
            val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE
            )
            contentResolver.query(uri, projection, null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                FileMetadataDto(
                    name = cursor.getStringValue(OpenableColumns.DISPLAY_NAME),
                    sizeInBytes = cursor.getLongValue(OpenableColumns.SIZE),
                    mimeType = mimeType
                )
            }
        }
    }

    /**
     * These cursor helpers look columns up by name through getColumnIndexOrThrow. A column missing
     * from the result throws IllegalArgumentException rather than reading a wrong index.
     */
    private fun Cursor.getIntValue(columnName: String): Int {
        val columnIndex = getColumnIndexOrThrow(columnName)
        return getInt(columnIndex)
    }

    private fun Cursor.getLongValue(columnName: String): Long {
        val columnIndex = getColumnIndexOrThrow(columnName)
        return getLong(columnIndex)
    }

    private fun Cursor.getStringValue(columnName: String): String {
        val columnIndex = getColumnIndexOrThrow(columnName)
        return getString(columnIndex)
    }

    /**
     * The lookup uses only the extension. An unknown or missing extension yields an empty string,
     * which never matches the video prefix, so such files get no duration.
     */
    override suspend fun extractMimeType(file: File): String {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension) ?: ""
    }

    companion object {
        /**
         * Prefix matching covers every video subtype, for example "video/mp4".
         */
        private const val MIME_TYPE_VIDEO = "video/"
    }
}
