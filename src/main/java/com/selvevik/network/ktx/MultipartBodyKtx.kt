/*
 * Turns a file into an upload part in two steps: wrap it as a body, then wrap the body in a named
 * form part.
 */
package com.selvevik.network.ktx

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Wraps the file into a request body of multipart/form-data type
 */
internal fun File.asFileMultipartRequestBody(): RequestBody {
  return asRequestBody("multipart/form-data".toMediaType())
}

/**
 * The form field is always named file; fileName only sets the filename shown in the part's
 * Content-Disposition header.
 */
internal fun RequestBody.toFileMultipartBodyPart(fileName: String): MultipartBody.Part =
  MultipartBody.Part.createFormData(
    name = "file",
    filename = fileName,
    body = this
  )
