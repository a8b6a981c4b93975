/*
 * Carries the mime type that decides between a loaded thumbnail and the default file icon.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import com.selvevik.common.RID

data class FileImageUIModel(
    val mimeType: String,
    val fileRID: RID
)
