/*
 * Holds the paged display items that AttachmentsViewModel publishes.
 */
package com.selvevik.featureattachments.presentation

import androidx.paging.PagingData
import com.selvevik.core.base.BaseState
import com.selvevik.ui.common.adapter.DisplayableItem

data class VmState(
    val attachments: PagingData<DisplayableItem>
) : BaseState()
