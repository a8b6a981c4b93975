/*
 * Wraps the optional RID of a replied message's image. A null RID gives Glide a null model.
 */
package com.selvevik.ui.kit.message.image

import com.selvevik.common.RID

data class RepliedMessageImage(
    val imageRID: RID?
)
