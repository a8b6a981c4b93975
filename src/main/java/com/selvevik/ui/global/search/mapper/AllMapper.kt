/*
 * Flattens global-search result categories into one list of adapter items, either for a single
 * FoundCategories value or for every element of a PagingData stream. Each found entry is paired
 * with the SpaceUIModel whose spaceId matches its own and passed to its per-type toUI mapper. The
 * section's isExistMore flag goes to every item of that section. The paints and widths are only
 * forwarded: the message paint and width go to message mapping, and the attachment ones go to
 * media and files.
 */
package com.selvevik.ui.global.search.mapper

import android.content.Context
import android.text.TextPaint
import androidx.paging.PagingData
import androidx.paging.flatMap
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.model.SpaceUIModel

fun FoundCategories.toUI(
    context: Context,
    spaces: List<SpaceUIModel>,
    paintText: TextPaint,
    width: Float,
    paintTextAttachment: TextPaint,
    widthAttachment: Float,
    contactPrefixDefault: String,
    youPrefixDefault: String
): ArrayList<DisplayableItem> {

    // The when covers both FoundCategories cases, and each branch builds a fresh list, so an empty
    // section simply adds nothing.
    val result = when (val item = this) {
        is FoundCategories.ChatAndUser -> {

            val users = item.users.data.map { it.toGlobalFoundUser(context, item.users.isExistMore) }
            // spaces.first throws NoSuchElementException when no space has the item's spaceId, so
            // spaces must hold every space that appears in the results; the same lookup repeats
            // for each section below.
            val groups = item.groups.data.map { it.item.toUI(spaces.first { m -> m.spaceId == it.spaceId }, item.groups.isExistMore) }
            val channels = item.channels.data.map { it.item.toUI(spaces.first { m -> m.spaceId == it.spaceId }, item.channels.isExistMore) }

            val list = ArrayList<DisplayableItem>()
            // The adapter receives users first, then groups, then channels, in the order they are
            // added here.
            list.addAll(users)
            list.addAll(groups)
            list.addAll(channels)
            list
        }

        is FoundCategories.MessageAndAttachment -> {

            val media = item.media.data.map { it.toUI(paintTextAttachment, widthAttachment, spaces.first { m -> m.spaceId == it.spaceId }, item.media.isExistMore) }
            val files = item.files.data.map { it.toUI(paintTextAttachment, widthAttachment, spaces.first { m -> m.spaceId == it.spaceId }, item.files.isExistMore) }
            val links = item.links.data.map { it.toUI(spaces.first { m -> m.spaceId == it.spaceId }, item.links.isExistMore) }
            val messages = item.messages.data.map {
                it.toUI(
                    spaces.first { m -> m.spaceId == it.spaceId },
                    paintText,
                    width,
                    contactPrefixDefault,
                    youPrefixDefault,
                    item.messages.isExistMore
                )
            }

            val list = ArrayList<DisplayableItem>()
            // Media come first, then files, links and messages.
            list.addAll(media)
            list.addAll(files)
            list.addAll(links)
            list.addAll(messages)
            list
        }
    }

    return result
}

/**
 * Unlike the single-value overload, this one takes widthAttachment before paintTextAttachment; the
 * call below puts them back in the inner order, so callers must follow this signature's order.
 */
fun PagingData<FoundCategories>.toUI(
    context: Context,
    spaces: List<SpaceUIModel>,
    paintText: TextPaint,
    width: Float,
    widthAttachment: Float,
    paintTextAttachment: TextPaint,
    contactPrefixDefault: String,
    youPrefixDefault: String
): PagingData<DisplayableItem> {

    // flatMap turns each FoundCategories element into zero or more items, so one category entry
    // with 2 users and 3 groups becomes 5 rows.
    return flatMap {
        it.toUI(
            context,
            spaces,
            paintText,
            width,
            paintTextAttachment,
            widthAttachment,
            contactPrefixDefault,
            youPrefixDefault
        )
    }
}
