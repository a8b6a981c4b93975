/*
 * Shows one chat media item as a shaped image whose scale mode follows its aspect ratio. Setting
 * ratio picks the scale type and asks for a new layout. setCornerRadius rebuilds the shape so each
 * corner can be rounded on its own. Long presses are passed up to the parent view.
 */
package com.selvevik.ui.chat.messages.component.media.single

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.getColorFromAttr

class SingleMediaPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    var ratio: Float = 1f
        set(ratio) {
            field = ratio
            // Ratios above 3.4 or below 0.35 use FIT_CENTER, and exactly 1 uses CENTER_CROP. Any
            // other ratio, such as 1.5, stretches the image with FIT_XY.
            scaleType = when {
                ratio > 3.4f -> ScaleType.FIT_CENTER
                ratio < 0.35f -> ScaleType.FIT_CENTER
                ratio == 1f -> ScaleType.CENTER_CROP        // square
                else -> ScaleType.FIT_XY
            }
            requestLayout()
        }

    init {
        setBackgroundColor(getColorFromAttr(R.attr.colorMiscImagePlaceholder))
        // The cast needs the parent to be a View. The image returns whatever the parent's long
        // click returns.
        setOnLongClickListener { (parent as View).performLongClick() }
    }

    fun setCornerRadius(topLeft: Float = 0f, topRight: Float = 0f, bottomLeft: Float = 0f, bottomRight: Float = 0f) {
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(topLeft)
            .setTopRightCornerSize(topRight)
            .setBottomLeftCornerSize(bottomLeft)
            .setBottomRightCornerSize(bottomRight)
            .build()
    }

}
