/*
 * Shows a MediaUIModel.Image in a ZoomableImage and passes isActive and onClick through, with
 * onClick used as the tap handler and an empty placeholder.
 */
package com.selvevik.ui.chat.media.screen

import androidx.compose.runtime.Composable
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.kit.compose.component.ZoomableImage

@Composable
fun MediaImage(
    image: MediaUIModel.Image,
    isActive: Boolean,
    onClick: () -> Unit

) {
    ZoomableImage(
        image = image.image,
        isActive = isActive,
        onTap = onClick,
        placeHolder = {}
    )
}
