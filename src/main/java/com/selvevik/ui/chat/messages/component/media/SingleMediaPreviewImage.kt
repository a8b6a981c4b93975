/*
 * Preview entry for a single media item: an optional image plus nullable width and height.
 */
package com.selvevik.ui.chat.messages.component.media

import com.selvevik.common.RID

data class SingleMediaPreviewImage(val imageRID: RID?, val width: Int?, val height: Int?) : MediaPreviewImage
