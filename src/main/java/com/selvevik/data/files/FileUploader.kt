/*
 * Declares uploading an image File for a RemoteRID, and uploading a file by its state id.
 */
package com.selvevik.data.files

import com.selvevik.common.RemoteRID
import java.io.File

interface FileUploader {
    suspend fun uploadImage(file: File): RemoteRID
    suspend fun uploadFile(fileStateId: Long)
}
