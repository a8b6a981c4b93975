/*
 * Carries one link search result with its title, preview image, URL and space, and reports both a
 * date and a more-items flag.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.global.search.adapter.decorations.DateProvider
import com.selvevik.ui.global.search.images.LinkImage

data class GlobalSearchLinkUIModel(
    val linkId: Link.LinkId,
    val creationDateInMillis: Long,
    val title: String,
    val image: LinkImage,
    val url: String,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false
) : GlobalSearchUiModel, DateProvider, CanOpenMoreItemsProvider {

    /**
     * The link id serves as the item id.
     */
    override val itemId: Link.LinkId
        get() = linkId

    /**
     * The reported date is the creation time in milliseconds, read on each access.
     */
    override val dateInMillis: Long
        get() = creationDateInMillis
}
