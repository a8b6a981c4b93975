/*
 * Holds a MIME type and an optional file RID used to pick a thumbnail.
 */
package com.selvevik.ui.chat.messages.component.file

import com.selvevik.common.RID

internal data class FileImage(
    val mimeType: String,
    val fileRID: RID?
)
