/*
 * An image view that renders an Image onto itself through a lazily created
 * ImagesDisplayerDelegates, so the delegate list is built only on the first setImage call, which
 * throws if no delegate suits the image.
 */
package com.selvevik.shareui.image.displayer

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

@Deprecated("старый подход, не использовать")
internal class ImageDisplayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val imageDisplayer by lazy { ImagesDisplayerDelegates() }

    fun setImage(image: Image) = imageDisplayer.displayTo(image, to = this)
}
