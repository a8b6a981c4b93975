/*
 * Builds the list delegate that renders a LinkUIModel row, showing its image, title and URL. Taps
 * on the whole row or on its options button are passed to the two supplied callbacks, with the
 * bound item as the argument.
 */
package com.selvevik.featureattachments.presentation.links

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvevik.featureattachments.databinding.ItemLinkBinding
import com.selvevik.featureattachments.presentation.model.LinkUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

internal fun linksDelegate(
    onClickOptions: (linkItem: LinkUIModel) -> Unit,
    onItemClick: (linkItem: LinkUIModel) -> Unit,
) = AdapterDelegate<LinkUIModel, DisplayableItem, ItemLinkBinding>(
    on = { item -> item is LinkUIModel },
    inflate = { _, layoutInflater, parent ->
        ItemLinkBinding.inflate(layoutInflater, parent, false)
    },
    init = {
        (viewHolder.binding as ItemLinkBinding).ivLinkImage.clipToOutline = true
        viewHolder.bind { linkItem ->
            (viewHolder.binding as ItemLinkBinding).apply {
                // Listeners are set again on every bind so that each closure captures the current
                // linkItem; a recycled holder would otherwise report the item it showed before.
                btnOptions.setOnClickListener {
                    onClickOptions(linkItem)
                }

                viewHolder.itemView.setOnClickListener {
                    onItemClick(linkItem)
                }

                ivLinkImage.setImage(linkItem.image)
                tvTitle.text = linkItem.title
                // The subtitle shows the link URL.
                tvSubtitle.text = linkItem.url
            }
        }
    },
    maxRecycledViews = 1000
)
