/*
 * Converts global-search link results into displayable UI items. The paged path finds each item's
 * space by id and goes through the wrapper overload to the link overload, which needs no text
 * paint or width.
 */
package com.selvevik.ui.global.search.mapper

import androidx.paging.PagingData
import androidx.paging.map

import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.images.buildLinkImage
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel

fun GlobalFoundItem<Link>.toUI(spaceModel: SpaceUIModel, existMore: Boolean = false): DisplayableItem =
    item.toUI(spaceModel, existMore)

/**
 * A null image stays null after the safe call, so buildLinkImage then receives a null URI
 * alongside the title.
 */
fun Link.toUI(spaceModel: SpaceUIModel, existMore: Boolean = false): DisplayableItem =
    GlobalSearchLinkUIModel(
        linkId = id,
        creationDateInMillis = creationDateInMillis,
        title = title,
        image = buildLinkImage(image?.toUri(), title),
        url = url,
        space = spaceModel,
        canOpenMoreItems = existMore,
    )

/**
 * Throws if an item's spaceId has no match in spaces. canOpenMoreItems stays false for every paged
 * link.
 */
fun PagingData<GlobalFoundItem<Link>>.toUI(
    spaces: List<SpaceUIModel>
): PagingData<DisplayableItem> =
    map { item ->
        item.toUI(
            spaceModel = spaces.first { it.spaceId == item.spaceId }
        )
    }
