/*
 * Carries a file's name, size, creation time, MIME type and live state, together with optional ids
 * for the file, its message and its chat state. The state is a StateFlow, so it can change while
 * the rest of the model stays fixed.
 */
package com.selvevik.featureattachments.presentation.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

data class FileOptionsStateUIModel(
  val globalId: GlobalFileId?,
  val internalId: InternalFileId?,
  val internalMessageId: InternalMessageId?,
  val chatStateId: ChatStateId?,
  val name: String,
  val sizeInBytes: Long,
  val creationDateInMillis: Long,
  val mimeType: String,
  val state: StateFlow<File.State>
) {
  init {
    // Construction throws IllegalArgumentException if both file ids are null. The message id and
    // chat state id may still be null.
    require(globalId != null || internalId != null)
  }
}
