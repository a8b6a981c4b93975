/*
 * Reads image and video rows from the Android MediaStore external files table and turns each
 * usable row into a StoreItem with its bucket folder, content Uri, size, mime type, date,
 * dimensions and video duration. queryItems builds the filtered, newest-first query, and
 * getMediaItems walks its cursor inside a Single, so nothing runs until subscription. Rows with no
 * size or mime type, or that fail to read, are left out of the result.
 */
package com.selvevik.data.device.files

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files
import com.selvevik.data.device.files.model.StoreFolder
import com.selvevik.data.device.files.model.StoreItem
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
internal class MediaStoreDataSourceImpl(context: Context) : MediaStoreDataSource {

    /**
     * Resolved on first use, so constructing the source does not touch the resolver.
     */
    private val contentResolver: ContentResolver by lazy { context.contentResolver }

    override fun getMediaItems(): Single<List<StoreItem>> {
        // fromCallable defers the query to subscription time, on whatever scheduler the subscriber
        // picks. use closes the cursor even if an exception escapes, and a null cursor gives an
        // empty list.
        return Single.fromCallable {
            val items = mutableListOf<StoreItem>()
            queryItems()?.use {
                while (it.moveToNext()) {
                    // Rows with size 0 or a blank mime type are skipped before the other columns
                    // are read. A null mime type makes isBlank throw, and the catch below turns
                    // that into a skip as well.
                    try {
                        (it.getLong(it.getColumnIndexOrThrow(Files.FileColumns.SIZE)))
                                .let { if (it == 0L) null else it } ?: continue
                        (it.getString(it.getColumnIndexOrThrow(Files.FileColumns.MIME_TYPE))
                                .let { if (it.isBlank()) null else it }) ?: continue

                        val id: Int = it.getInt(it.getColumnIndexOrThrow(Files.FileColumns._ID))
                        val name: String = it.getString(it.getColumnIndexOrThrow(Files.FileColumns.DISPLAY_NAME))
                        val size: Long = it.getLong(it.getColumnIndexOrThrow(Files.FileColumns.SIZE))
                        val mimiType: String = it.getString(it.getColumnIndexOrThrow(Files.FileColumns.MIME_TYPE))
                        // MediaStore stores DATE_ADDED in seconds since the epoch.
                        val dateAdded: Long = it.getLong(it.getColumnIndexOrThrow(Files.FileColumns.DATE_ADDED))
                        val type: Int = it.getInt(it.getColumnIndexOrThrow(Files.FileColumns.MEDIA_TYPE))

                        // DURATION is in milliseconds, so the division gives whole seconds, e.g.
                        // 65400 ms becomes 65. Images get null.
                        val duration = if (type == Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            it.getLong(it.getColumnIndexOrThrow(Files.FileColumns.DURATION)) / 1000
                        } else {
                            null
                        }

                        // The collection is chosen by media type: videos use the video collection
                        // and everything else the images collection. The row id is then appended,
                        // e.g. id 42 in images gives the images EXTERNAL_CONTENT_URI followed by
                        // /42.
                        val uri: Uri = ContentUris.withAppendedId(
                                if (type == Files.FileColumns.MEDIA_TYPE_VIDEO) {
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                } else {
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                },
                                id.toLong()
                        )
                        // Bucket id and name form the folder, and DeviceFilesRepositoryImpl later
                        // groups items with equal bucket ids into one folder.
                        val folderId = it.getColumnIndexOrThrow(Files.FileColumns.BUCKET_ID)
                        val folderName = it.getColumnIndexOrThrow(Files.FileColumns.BUCKET_DISPLAY_NAME)
                        val folder = StoreFolder(it.getInt(folderId), it.getString(folderName))
                        val width = it.getInt(it.getColumnIndexOrThrow(Files.FileColumns.WIDTH))
                        val height = it.getInt(it.getColumnIndexOrThrow(Files.FileColumns.HEIGHT))
                        items.add(
                                StoreItem(
                                        id,
                                        folder,
                                        name,
                                        uri,
                                        size,
                                        mimiType,
                                        dateAdded,
                                        width,
                                        height,
                                        duration
                                )
                        )
                    } catch (e: Exception) {
                        // Rows that can't be read are skipped
                    }
                }
            }
            // Holds only rows that passed the filters and were read without an exception, in
            // cursor order, newest first.
            items
        }
    }

    /**
     * Selects image or video rows whose mime type does not contain svg (SQLite LIKE ignores ASCII
     * case), newest first by DATE_ADDED. The resolver may return null instead of a cursor.
     */
    private fun queryItems(): Cursor? {
        val selection = StringBuilder()
                .append("(")
                .append("${Files.FileColumns.MEDIA_TYPE} = ? OR ")
                .append("${Files.FileColumns.MEDIA_TYPE} = ?")
                .append(")")
                .append(" AND ")
                .append("${Files.FileColumns.MIME_TYPE} NOT LIKE ?")
                .toString()

        // The order must match the placeholders: image type, then video type, then the LIKE
        // pattern.
        val selectionArgs = arrayOf(
                Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                "%svg%"
        )

        // Only the listed columns are fetched, so any other name passed to getColumnIndexOrThrow
        // in getMediaItems throws and skips the row.
        return contentResolver.query(
                Files.getContentUri("external"),
                arrayOf(
                        Files.FileColumns._ID,
                        Files.FileColumns.BUCKET_ID,
                        Files.FileColumns.BUCKET_DISPLAY_NAME,
                        Files.FileColumns.DISPLAY_NAME,
                        Files.FileColumns.MIME_TYPE,
                        Files.FileColumns.MEDIA_TYPE,
                        Files.FileColumns.WIDTH,
                        Files.FileColumns.HEIGHT,
                        Files.FileColumns.DURATION,
                        Files.FileColumns.SIZE,
                        Files.FileColumns.DATE_ADDED
                ),
                selection,
                selectionArgs,
                "${Files.FileColumns.DATE_ADDED} DESC"
        )
    }
}
