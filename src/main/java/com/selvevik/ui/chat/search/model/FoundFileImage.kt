/*
 * Holds a file resource id together with its MIME type string.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.common.RID

data class FoundFileImage(val fileRID: RID, val fileMimeType: String)
