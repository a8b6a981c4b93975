/*
 * Represents a file known by its global id as a list item that also supplies a date, using the id
 * as the item key and the creation time as the date. Equality and hashing are written by hand over
 * the remaining fields.
 */
package com.selvevik.featureattachments.presentation.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.ui.common.adapter.DisplayableItem
import kotlinx.coroutines.flow.StateFlow

data class GlobalFileUIModel(
  val id: GlobalFileId,
  val name: String,
  val sizeInBytes: Long,
  val creationDateInMillis: Long,
  val mimeType: String,
  val state: StateFlow<File.State>
) : DisplayableItem, DateProvider {

  /**
   * Returns the global id itself, so two models for the same file share a key even when their name
   * or size differ.
   */
  override val itemId: Any
    get() = id

  override val dateInMillis: Long
    get() = creationDateInMillis

  // state is left out of equality and hashing
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GlobalFileUIModel

    if (id != other.id) return false
    if (name != other.name) return false
    if (sizeInBytes != other.sizeInBytes) return false
    if (creationDateInMillis != other.creationDateInMillis) return false
    if (mimeType != other.mimeType) return false

    return true
  }

  /**
   * Folds the same five fields that equals compares, multiplying by 31 at each step, so equal
   * models always hash alike.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sizeInBytes.hashCode()
    result = 31 * result + creationDateInMillis.hashCode()
    result = 31 * result + mimeType.hashCode()
    return result
  }
}
