/*
 * A LinearLayout that paints its own rounded, pill-like background with a blurred drop shadow
 * behind its children. Both shapes are inset from the view edges by the same amount that is
 * applied as padding, so the children sit inside the painted shape.
 */
package com.selvevik.ui.kit.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.setPadding
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.R

class MainSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val radius = getDp(28f)
    /**
     * Serves both as the view padding and as the inset of both drawn rectangles. With a 300 dp
     * wide view, the shape spans x from 16 to 284 dp.
     */
    private val backgroundPadding = getDp(16f)

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = getColorFromAttr(R.attr.colorBackgroundTabBarBackground)
    }

    private val shadowRadius = getDp(12f)
    private val shadowYOffset = getDp(2f)
    /**
     * The blur radius softens the edges of the shadow shape. This paint has no anti-aliasing flag,
     * unlike backgroundPaint.
     */
    private val shadowPaint = Paint().apply {
        color = Color.parseColor("#29000000")
        maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }

    init {
        // A LinearLayout skips onDraw by default, so without this call neither shape would be
        // painted.
        setWillNotDraw(false)
        setPadding(backgroundPadding.toInt())
    }

    /**
     * The shadow is drawn first and shifted down by shadowYOffset, so the background drawn on top
     * hides it except for a blurred rim that shows more below than above.
     */
    override fun onDraw(canvas: Canvas) {
        // Draws background shadow
        canvas.drawRoundRect(
            backgroundPadding,
            backgroundPadding + shadowYOffset,
            measuredWidth - backgroundPadding,
            measuredHeight - backgroundPadding + shadowYOffset,
            radius,
            radius,
            shadowPaint
        )

        // Draws main background
        canvas.drawRoundRect(
            backgroundPadding,
            backgroundPadding,
            measuredWidth - backgroundPadding,
            measuredHeight - backgroundPadding,
            radius,
            radius,
            backgroundPaint
        )
    }
}
