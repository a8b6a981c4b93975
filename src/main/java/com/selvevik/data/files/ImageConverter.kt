/*
 * Shrinks an image so its longer side is at most 1280 pixels before upload, then writes it as a
 * JPEG either over the source or into a new file from the internal file store. A file whose path
 * has no extension is first re-encoded in place as PNG, with its EXIF orientation applied. Width,
 * height and rotation come from the metadata extractor, and images already within the limit are
 * returned as they are. Decoding and file writes run on the IO dispatcher, and the rest runs on
 * Default.
 */
package com.selvevik.data.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.webkit.MimeTypeMap
import com.selvevik.data.files.dto.MediaMetadataDto
import com.selvevik.data.files.source.InternalFileStore
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ImageConverter(
    private val fileMetadataExtractor: FileMetadataExtractor,
    private val internalFileStore: InternalFileStore
) {

    suspend fun convertToOptimalUploadImageSize(source: File, alwaysOverrideFile: Boolean): File {
        return withContext(Dispatchers.Default) {
            fixNoMimeType(source)
            val mediaMetadataDto: MediaMetadataDto = fileMetadataExtractor.extractMediaMetadata(source)

            // Both sides must fit, and then the source itself is returned even when
            // alwaysOverrideFile is false.
            if (mediaMetadataDto.width <= REQUIRED_MAX_SIZE && mediaMetadataDto.height <= REQUIRED_MAX_SIZE) {
                return@withContext source
            }

            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(source.path) }

            // The scale uses the decoded bitmap's size, not the metadata's; for example, 4000x3000
            // gives 1280/4000 = 0.32, so the result is 1280x960.
            val scale = (REQUIRED_MAX_SIZE.toFloat() / max(bitmap.width, bitmap.height))
            val matrix = Matrix().apply {
                setScale(scale, scale)
                // The rotation is applied after scaling, so a 90 or 270 degree turn swaps the
                // result to 960x1280.
                if (mediaMetadataDto.rotate > 0) {
                    postRotate(mediaMetadataDto.rotate.toFloat())
                }
            }
            val scaledBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // With alwaysOverrideFile, the source is overwritten with JPEG bytes whatever its
            // name.
            val oupFile = if (alwaysOverrideFile) {
                source
            } else {
                internalFileStore.createNewEmptyFile(source.name)
            }
            withContext(Dispatchers.IO) {
                oupFile.outputStream().use {
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            }
            return@withContext oupFile
        }
    }

    // Re-encodes the image as PNG in place when its path has no file extension.
    private suspend fun fixNoMimeType(image: File) {
        withContext(Dispatchers.IO) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(image.path)
            if (extension.isNullOrEmpty()) {
                val decoded = BitmapFactory.decodeFile(image.path)
                // Only the three plain rotations map to angles; mirrored and other orientations
                // fall to 0 and are left unrotated.
                val degrees = when (ExifInterface(image.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
                val bitMap = if (degrees == 0f) decoded else Bitmap.createBitmap(
                    decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(degrees) }, true
                )
                // The whole image is already decoded into memory, so writing over the file it was
                // read from is possible here.
                image.outputStream().use {
                    bitMap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }
    }

    companion object {
        private const val REQUIRED_MAX_SIZE = 1280
    }
}
