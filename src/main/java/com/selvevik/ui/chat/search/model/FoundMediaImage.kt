/*
 * Holds the optional preview image id that FoundMedia.toUI copies from previewImage.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.common.RID

data class FoundMediaImage(val image: RID?)
