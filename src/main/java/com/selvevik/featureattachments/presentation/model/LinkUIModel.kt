/*
 * Represents a link as a list item keyed by its link id and dated by its creation time. As a
 * generated data class, its equality covers every field, including the image.
 */
package com.selvevik.featureattachments.presentation.model

import com.selvevik.featureattachments.data.model.LinkId
import com.selvevik.shareui.image.displayer.delegates.LinkImage
import com.selvevik.ui.common.adapter.DisplayableItem

internal data class LinkUIModel(
  val id: LinkId,
  val creationDateInMillis: Long,
  val title: String,
  val url: String,
  val image: LinkImage
) : DisplayableItem, DateProvider {

  override val itemId: LinkId
    get() = id

  override val dateInMillis: Long
    get() = creationDateInMillis
}
