/*
 * Preview entry for a multi-media item, carrying only an optional image resource.
 */
package com.selvevik.ui.chat.messages.component.media

import com.selvevik.common.RID

data class MultiMediaPreviewImage(val imageRID: RID?) : MediaPreviewImage
