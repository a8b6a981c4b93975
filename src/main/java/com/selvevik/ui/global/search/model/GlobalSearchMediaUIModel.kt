/*
 * Carries one media search result with its name, size, type, optional preview and duration, a live
 * file state and its space, and reports a date and an item id.
 */
package com.selvevik.ui.global.search.model

import android.net.Uri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.global.search.adapter.decorations.DateProvider
import kotlinx.coroutines.flow.StateFlow

data class GlobalSearchMediaUIModel(
    val id: GlobalMediaId,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val previewImage: Uri?,
    val durationInSeconds: Long?,
    val state: StateFlow<File.State>,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false,
) : GlobalSearchUiModel,
    DateProvider,
    CanOpenMoreItemsProvider {

    /**
     * Stored once at construction, so copy() with a new creation date gives a matching value.
     */
    override val dateInMillis: Long = creationDateInMillis

    /**
     * Likewise stored from id when the model is built.
     */
    override val itemId: GlobalMediaId = id
}
