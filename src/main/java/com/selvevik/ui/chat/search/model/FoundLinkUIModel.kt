/*
 * Wraps a found link and its preview as a list item keyed by link id and dated by creation time.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.ui.common.adapter.DisplayableItem

data class FoundLinkUIModel(val link: Link, val preview: FoundLinkImage) :
        DisplayableItem,
        DateProvider {

    override val itemId: Link.LinkId = link.id
    override val dateInMillis: Long = link.creationDateInMillis
}
