/*
 * Adapts a domain File for list use: the file's id keys it in the adapter and its creation time
 * dates it for grouping.
 */
package com.selvevik.featureattachments.presentation.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * A file of the chat's attachments list, dated by its creation time.
 */
data class InternalFileUIModel(
    val file: File,
) : DisplayableItem, DateProvider {

    override val itemId: Any
        get() = file.id

    override val dateInMillis: Long
        get() = file.creationDateInMillis
}
