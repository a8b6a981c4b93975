/*
 * An image view that crops its picture to fill the view and clips it to the outline of its
 * background.
 */
package com.selvevik.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.selvevik.ui.common.R

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Keeps a background set in XML; otherwise the rounded shape gives the outline.
        if (background == null) {
            setBackgroundResource(R.drawable.shape_r6)
        }

        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
