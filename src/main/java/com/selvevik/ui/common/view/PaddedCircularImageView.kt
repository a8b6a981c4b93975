/*
 * Narrows the circle to the content area inside the padding.
 */
package com.selvevik.ui.common.view

import android.content.Context
import android.util.AttributeSet

/**
 * A CircularImageView whose circle keeps clear of the padding, so the touch area can be larger than
 * the picture.
 */
class PaddedCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CircularImageView(context, attrs, defStyleAttr) {

    /**
     * Width 100 with padding 10 on each side gives an 80 circle. The coercion keeps the size at
     * zero when the padding exceeds the view.
     */
    override fun circleSize(): Int =
        minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).coerceAtLeast(0)
}
