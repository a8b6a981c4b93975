/*
 * Describes a new file by name, size in bytes, creation time in milliseconds, MIME type and
 * LocalRID.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.LocalRID

data class NewFile(
  val name: String,
  val sizeInBytes: Long,
  val creationDateInMillis: Long,
  val mimeType: String,
  val localRID: LocalRID
)
