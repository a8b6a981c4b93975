/*
 * Converts global-search media results into displayable UI items, either singly or across a paged
 * stream. The paged path finds each item's space by id. It forwards that space, with the text
 * paint and width, through the wrapper overload to the media overload, which also carries the
 * duration and an optional preview URI.
 */
package com.selvevik.ui.global.search.mapper

import android.text.TextPaint

import androidx.paging.PagingData
import androidx.paging.map

import com.selvevik.common.ktx.toUri
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.categories.media.getTextNameItem
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel

fun GlobalFoundItem<FoundMedia>.toUI(
    paintText: TextPaint,
    width: Float,
    spaceModel: SpaceUIModel,
    existMore: Boolean = false,
): DisplayableItem =
    item.toUI(paintText, width, spaceModel, existMore)

/**
 * The name comes from the media package's getTextNameItem, not the file one, given the same paint
 * and width. A null previewImage stays null.
 */
fun FoundMedia.toUI(
    paintText: TextPaint,
    width: Float,
    spaceModel: SpaceUIModel,
    existMore: Boolean = false,
): DisplayableItem =
    GlobalSearchMediaUIModel(
        id = id,
        name = getTextNameItem(paintText, width),
        sizeInBytes = sizeInBytes,
        creationDateInMillis = creationDateInMillis,
        mimeType = mimeType,
        durationInSeconds = durationInSeconds,
        previewImage = previewImage?.toUri(),
        state = state,
        space = spaceModel,
        canOpenMoreItems = existMore,
    )

/**
 * Throws when no space in spaces matches an item's spaceId. canOpenMoreItems is always false on
 * this path.
 */
fun PagingData<GlobalFoundItem<FoundMedia>>.toUI(
    paintText: TextPaint,
    width: Float,
    spaces: List<SpaceUIModel>
): PagingData<DisplayableItem> =
    map { item ->
        item.toUI(
            paintText = paintText,
            width = width,
            spaceModel = spaces.first { it.spaceId == item.spaceId }
        )
    }
