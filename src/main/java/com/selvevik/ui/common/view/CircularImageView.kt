/*
 * An image view clipped to a centred circle through its outline. Subclasses change the diameter by
 * overriding circleSize.
 */
package com.selvevik.ui.common.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Crops its image and background to the largest circle that fits the view.
 */
open class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Centred in the view: 200 by 120 gives a 120 circle starting at left 40, top 0.
                outline.setOval(circleLeft(), circleTop(), circleLeft() + circleSize(), circleTop() + circleSize())
            }
        }
        // The outline clips only because clipToOutline is on. The centre crop fills the whole
        // view, so the circle has no empty edges.
        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    protected open fun circleSize(): Int = minOf(width, height)

    private fun circleLeft(): Int = (width - circleSize()) / 2

    private fun circleTop(): Int = (height - circleSize()) / 2
}
