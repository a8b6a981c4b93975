/*
 * Strategy for one image kind: suitsFor claims the image, displayTo renders it.
 */
package com.selvevik.shareui.image.displayer

import android.widget.ImageView

@Deprecated("старый подход, не использовать")
internal interface ImageDisplayDelegate {
    fun displayTo(
        image : Image,
        to: ImageView
    )

    fun suitsFor(
        image: Image,
    ) : Boolean
}
