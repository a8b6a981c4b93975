/*
 * Points to the local file whose preview the media row loads.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import com.selvevik.common.RID

data class MediaImageUIModel(
    val fileRID: RID
)
