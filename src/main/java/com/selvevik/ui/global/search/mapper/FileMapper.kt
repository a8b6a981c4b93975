/*
 * Converts global-search file results into displayable UI items, either singly or across a paged
 * stream. The paged path finds each item's space by id. It then passes that space, with the text
 * paint and width, through the wrapper overload to the file overload, which builds the model.
 */
package com.selvevik.ui.global.search.mapper

import android.text.TextPaint

import androidx.paging.PagingData
import androidx.paging.map

import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.categories.files.getTextNameItem
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel

/**
 * Unwraps the found item and forwards every argument unchanged to the file overload below.
 */
fun GlobalFoundItem<FoundFile>.toUI(
    paintText: TextPaint,
    width: Float,
    spaceModel: SpaceUIModel,
    existMore: Boolean = false,
): DisplayableItem =
    item.toUI(paintText, width, spaceModel, existMore)

fun FoundFile.toUI(
    paintText: TextPaint,
    width: Float,
    spaceModel: SpaceUIModel,
    existMore: Boolean = false,
): DisplayableItem =
    GlobalSearchFileUIModel(
        id = id,
        name = getTextNameItem(paintText, width),
        sizeInBytes = sizeInBytes,
        creationDateInMillis = creationDateInMillis,
        state = state,
        mimeType = mimeType,
        space = spaceModel,
        canOpenMoreItems = existMore,
    )

/**
 * Every item needs a matching space in spaces, because first throws when none matches. existMore
 * keeps its false default for each paged item.
 */
fun PagingData<GlobalFoundItem<FoundFile>>.toUI(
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
