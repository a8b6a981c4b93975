package com.selvevik.shareui.image.displayer

import android.widget.ImageView

/**
 * Passing null unbinds the view instead of leaving the previous image shown.
 */
@Deprecated("старый подход, не использовать")
internal interface ImageDisplayer {
    /**
     * Если {image} null анбиндим.
     */
    fun displayTo(
        image: Image?,
        to: ImageView
    )

    /**
     * Если {image} null анбиндим.
     */
    fun displayToOrGone(
        image: Image?,
        to: ImageView
    )
}
