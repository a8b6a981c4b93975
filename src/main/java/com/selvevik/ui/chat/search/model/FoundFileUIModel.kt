/*
 * Wraps a found file as a list item: the file's id serves as the item id, and its creation time
 * serves as the date.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.ui.common.adapter.DisplayableItem

data class FoundFileUIModel(val file: FoundFile) :
        DisplayableItem,
        DateProvider {

    override val itemId: GlobalFileId = file.id
    override val dateInMillis: Long = file.creationDateInMillis
}
