/*
 * Holds the UI state for a file row in global search. itemId exposes the file id, and dateInMillis
 * exposes the creation time through DateProvider. state is a StateFlow, so the row can observe
 * changes to the file's state after the model is built.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.global.search.adapter.decorations.DateProvider
import kotlinx.coroutines.flow.StateFlow

data class GlobalSearchFileUIModel(
    val id: GlobalFileId,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val state: StateFlow<File.State>,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false
) : GlobalSearchUiModel, DateProvider, CanOpenMoreItemsProvider {

    override val itemId: Any
        get() = id

    override val dateInMillis: Long
        get() = creationDateInMillis
}
