/*
 * Represents a media item within a chat state as a list item keyed by its internal media id. It
 * holds a preview image delivered through a StateFlow and an optional duration in seconds.
 */
package com.selvevik.featureattachments.presentation.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.shareui.image.displayer.delegates.MediaImage
import com.selvevik.ui.common.adapter.DisplayableItem
import kotlinx.coroutines.flow.StateFlow

data class MediaUIModel(
  val id: InternalMediaId,
  val chatStateId: ChatStateId,
  val previewImage: StateFlow<MediaImage>,
  val durationInSeconds: Long?,
) : DisplayableItem {

  override val itemId: InternalMediaId
    get() = id

  // previewImage is left out of equality and hashing
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as MediaUIModel

    if (id != other.id) return false
    if (chatStateId != other.chatStateId) return false
    // Either side may be null here; two null durations compare equal.
    if (durationInSeconds != other.durationInSeconds) return false
    if (itemId != other.itemId) return false

    return true
  }

  /**
   * Hashes the same fields that equals compares, so models that compare equal get the same hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + chatStateId.hashCode()
    // A null duration adds 0. For example, with id hash h and chat hash c, the running value is 31
    // * (31 * h + c) + 0 before itemId is folded in.
    result = 31 * result + (durationInSeconds?.hashCode() ?: 0)
    result = 31 * result + itemId.hashCode()
    return result
  }
}
